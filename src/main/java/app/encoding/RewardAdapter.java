package app.encoding;

public final class RewardAdapter {
}
