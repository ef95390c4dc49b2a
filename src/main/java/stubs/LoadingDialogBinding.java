package stubs;

public final class LoadingDialogBinding {
}
