package stubs;

public final class BonusInfo {
}
