package stubs;

public final class ScoreNavigator {
}
