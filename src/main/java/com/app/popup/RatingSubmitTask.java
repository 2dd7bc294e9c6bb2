/*
 * Runnable posted by RatingPopup.requestRatings that, when run, writes a PacketUserRatingRequest
 * for the popup's ratingType at that moment, with flag false.
 */
package com.app.popup;

import com.app.server.SocketConnection;

import simple_client.paket.model.ratings.PacketUserRatingRequest;

class RatingSubmitTask implements Runnable {
    final RatingPopup popup;

    RatingSubmitTask(RatingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        SocketConnection.writePacket(new PacketUserRatingRequest(popup.ratingType, false));
    }
}
