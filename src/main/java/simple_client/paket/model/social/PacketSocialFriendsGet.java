/*
 * Decodes friends from a social network profile: a ProfileType byte, a count, then per friend an
 * id string, a token string, an expiry long and one extra int.
 */
package simple_client.paket.model.social;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.profile.ProfileType;

public class PacketSocialFriendsGet extends PacketInput {

    private ProfileType profileType;
    private ArrayList<SocialAccount> friends = new ArrayList<>();

    @Override
    public void read(DataInputStream in) throws IOException {
        profileType = ProfileType.get(in.readByte());
        final int length = in.readInt();
        for (int i = 0; i < length; i++) {
            final String id = readString(in);
            final String token = readString(in);
            final long expires = in.readLong();
            // unused field
            in.readInt();
            // Each SocialAccount gets only the id, token and expiry; the extra int read before it
            // is skipped so the next record starts at the right byte.
            final SocialAccount friend = new SocialAccount(id, token, expires);
            friends.add(friend);
        }
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_SOCIAL_FRIENDS_GET;
    }

    public ArrayList<SocialAccount> getFriends() {
        return friends;
    }
}
