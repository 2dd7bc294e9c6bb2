/*
 * Static list of HTTP base URLs for the current build, filled once in the static initializer. The
 * choice depends on BuildSettings' server group and, for the default group, its partner build
 * type. getServerUrl returns the entry at urlIndex, which starts at 0 and is not changed in this
 * class. Callers therefore get the first URL even when two are registered.
 */
package com.app.server;

import com.app.main.BuildSettings;
import com.app.main.PartnerBuildType;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ServerUrls {


    private static ArrayList<String> serverUrls = new ArrayList<>();

    private static AtomicInteger urlIndex = new AtomicInteger(0);

    static {
        initServerUrls();
    }

    /**
     * Appends to serverUrls; the static block calls it once when the class is loaded.
     */
    static void initServerUrls() {

        if (BuildSettings.getServerGroup() == ServerGroup.THIS_MACHINE) {
            // THIS_MACHINE takes its URL from BuildSettings; the groups below use fixed URLs.
            serverUrls.add(BuildSettings.getLocalServerUrl());
        } else if (BuildSettings.getServerGroup() == ServerGroup.LOCAL_KRAVC) {
            serverUrls.add("http://192.168.105.15:8084/poker_main");
        }  else if (BuildSettings.getServerGroup() == ServerGroup.HOME_POLYAKOV) {
             serverUrls.add("http://192.168.1.105:8084/poker_main");
        } else if (BuildSettings.getServerGroup() == ServerGroup.LOCAL_POLYAK) {
            serverUrls.add("http://192.168.105.224:8084/poker_main");
        } else if (BuildSettings.getServerGroup() == ServerGroup.ALT_RLM
                || BuildSettings.getServerGroup() == ServerGroup.ALT_CHIP) {
            serverUrls.add("http://203.0.113.11:8080/77sdsa4gs4g");
        } else {
            // Every group not matched above ends here: the POKER partner type gets one URL, any
            // other type gets two.
            if (BuildSettings.getPartnerBuildType() == PartnerBuildType.POKER) {
                serverUrls.add("http://pokerserver.example:8080/poker");
            } else {
                serverUrls.add("http://poker2test.example:8080/poker");
                serverUrls.add("http://pokertemptest.example/");
            }

        }
    }

    public static String getServerUrl() {
        // Every branch of initServerUrls adds at least one URL, so index 0 always exists.
        return serverUrls.get(urlIndex.get());
    }
}
