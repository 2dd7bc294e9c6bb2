/*
 * Routes one incoming packet between the popup stack and the activity. A UID packet stops here
 * once it is saved. For any other packet, the popup returned by findBasePopup gets the first
 * chance, and the activity sees the packet only if that popup did not claim it and
 * shouldHandlePacket approves. When no popup is present, the shouldHandlePacket check runs
 * directly.
 */
package com.app.server;

import android.util.Log;

import com.app.main.sLog;
import com.app.popup.PopupBase;

import simple_client.paket.PacketUid;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

/**
 * Dispatches one received packet: UID packets are saved through saveUid, all others go to the top
 * popup first, then to the activity.
 */
class PacketProcessor  implements Runnable
{
    private final BasePopupActivity activity;
    private final PacketInput       packet;

    PacketProcessor(BasePopupActivity activity, PacketInput packet)
    {
        this.activity = activity;
        this.packet = packet;
    }

    @Override
    public void run()
    {
        if (packet.getType() == PacketType.PACKET_UID)
        {
            activity.saveUid((PacketUid) packet);
            return;
        }

        sLog.log("starMessageProcess", " " + packet.getType());

        PopupBase pop = activity.findBasePopup();
        if(pop != null)
        {
            Log.e("starMessageProcess", "pop=" + pop.getClass().toString() + " " + packet.getType());
            // A null result falls through to the activity check just like WAS_NOT_PROCESSED,
            // WAS_PROCESSED keeps the packet from the activity, and any other result value also
            // leaves the activity untouched.
            PopupBase.ProcessResult res = pop.processPacket(packet);
            if (res == null)
            {
                if(BasePopupActivity.shouldHandlePacket(activity, packet))
                    activity.onPacket(packet);
            }
            else if (res == PopupBase.ProcessResult.WAS_PROCESSED)
            {
            }
            else if (res == PopupBase.ProcessResult.WAS_NOT_PROCESSED || res == null)
            {
                if(BasePopupActivity.shouldHandlePacket(activity, packet))
                    activity.onPacket(packet);
            }
        }
        else
        {
            if(BasePopupActivity.shouldHandlePacket(activity, packet))
                activity.onPacket(packet);
        }

    }
}
