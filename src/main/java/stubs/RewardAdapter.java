package stubs;

public final class RewardAdapter {
}
