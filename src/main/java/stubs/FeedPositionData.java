package stubs;

public final class FeedPositionData {
}
