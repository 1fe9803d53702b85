package com.velvelin.live.wallpaper;

import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of KMS clients; looks up a client that supports a given key URI.
 */
public final class KmsClientRegistry {

    /**
     * Copy-on-write, so getClient iterates a snapshot that concurrent additions cannot disturb.
     */
    public static final CopyOnWriteArrayList<KeyManagementClient> clients =
            new CopyOnWriteArrayList<KeyManagementClient>();

    /**
     * The first registered client that supports keyUri wins, so order decides ties; none throws
     * GeneralSecurityException unchecked.
     */
    public static KeyManagementClient getClient(String keyUri) {
        try {
            for (KeyManagementClient candidate : clients) {
                if (candidate.supports(keyUri)) {
                    return candidate;
                }
            }
            throw new GeneralSecurityException("No KMS client does support: " + keyUri);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception leaves undeclared.
        throw (T) thrown;
    }
}
