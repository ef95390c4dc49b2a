package stubs;

public final class StringDecoder {
}
