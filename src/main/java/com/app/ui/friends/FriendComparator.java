/*
 * Orders Friend objects for the lobby strip, where FriendsScrollView sorts with it before building
 * slots; compare casts both arguments to Friend, so the list must hold only friends.
 */
package com.app.ui.friends;

import java.util.Comparator;

import simple_client.paket.model.social.Friend;

class FriendComparator implements Comparator {
    final FriendsScrollView scrollView;

    FriendComparator(FriendsScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public int compare(Object a, Object b) {
        Friend aa = (Friend) a;
        Friend bb = (Friend) b;
        return compareFriends(aa, bb);
    }

    // Online friends first, then the most recently seen.
    public int compareFriends(Friend o1, Friend o2) {
        // Online status decides first; when both match, the larger lastSeen time sorts earlier.
        // With times 200 for o1 and 100 for o2 the result is -1, so o1 comes first.
        if (o2.isOnline() != o1.isOnline())
            return o1.isOnline() ? -1 : 1;
        else {
            if (o2.getLastSeen().getTime() == o1.getLastSeen().getTime())
                return 0;
            else if (o2.getLastSeen().getTime() > o1.getLastSeen().getTime())
                return 1;
            else
                return -1;

        }
    }
}
