package stubs;

public final class RewardDialogBinding {
}
