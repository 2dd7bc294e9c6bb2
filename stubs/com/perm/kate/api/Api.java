// Stand-in for the VK library's API client com.perm.kate.api.Api (not served on Maven Central). There is
// no VK service to reach from here, so a wall post fails as it would with the service unreachable.
package com.perm.kate.api;

import java.io.IOException;
import java.util.Collection;

public class Api {
    public Api(String accessToken, String apiId) {
    }

    public void createWallPost(long ownerId, String message, Collection<String> attachments, String services, boolean friendsOnly,
            boolean fromGroup, boolean signed, String latitude, String longitude, Long publishDate, Long postId) throws IOException {
        throw new IOException("No VK service is reachable to post to");
    }
}
