package xyz.daldedex.core;

/**
 * Top-level marker for the KwahsCore library.
 *
 * <p>This class is intentionally bare. It exists only to give the library a
 * stable identity (a {@link #VERSION} string and a Javadoc anchor).
 */
public final class KwahsCore {
    /**
     * Library version string exposed to callers.
     */
    public static final String VERSION = "0.4.0";

    private KwahsCore() {}
}
