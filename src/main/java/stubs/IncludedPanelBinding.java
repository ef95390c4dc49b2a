package stubs;

public final class IncludedPanelBinding {
}
