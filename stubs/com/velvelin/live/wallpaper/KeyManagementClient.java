// Stand-in for Tink's KmsClient: a key management service client that serves some key URIs.
package com.velvelin.live.wallpaper;

public interface KeyManagementClient {
    boolean supports(String keyUri);
}
