/*
 * Rotates player seat layouts around the table so that a given seat index moves to a new position.
 * animateSeats works out how many one-step shifts are needed. On each shift, every layout moves to
 * the bounds of the next one, the last wrapping to the first, and each seat view is relabelled
 * with the next player's button id. When animating, each layout gets one AnimationSet holding one
 * 300 ms translate per shift, and each translate starts 300 ms after the one before.
 */
package com.app.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.app.animation.table.AnimationType;
import com.app.players.PlayerSeatIds;
import com.app.players.PlayerSeatView;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.app.ui.LayoutHelper;
import com.zenvevel.newPoker.GameTable;

import simple_client.models.TableSize;

public class PlayerLayoutAnimator {

	/**
	 * Number of forward steps from the current index to the new one on a ring of p_TotalTypes
	 * positions. With 9 seats: current 2 and new 5 give 3; current 5 and new 2 give 9 - 3 = 6;
	 * equal indices give 0.
	 */
	public static int computeShift(int p_MyCurrentIndex, int p_MyNewIndex, int p_TotalTypes) {
		int remaining = p_TotalTypes - p_MyCurrentIndex;
		return p_MyCurrentIndex > p_MyNewIndex ? p_TotalTypes - (p_MyCurrentIndex - p_MyNewIndex) : p_MyCurrentIndex == p_MyNewIndex ? 0
				: p_MyNewIndex - p_MyCurrentIndex;
	}

	public static void animateSeats(RelativeLayout[] p_RelativeLayouts, PlayerSeatView[] p_PlayerSeats, int p_MyCurrentIndex,
			int p_MyNewIndex, boolean p_Animate, TableSize p_TotalTypes, PlayerSeat p_MyNewSeat) {
		// The id of the TableSize is used as the seat count and the ring size.
		int totalSeats = p_TotalTypes.getId();
		int iterations = computeShift(p_MyCurrentIndex, p_MyNewIndex, totalSeats);
		int maxIndex = totalSeats - 1;
		AnimationSet[] sets = null;
		if (p_Animate) {
			sets = new AnimationSet[totalSeats];
			// One set per layout, each with its own SeatShiftListener for the new seat.
			for (int k = 0; k <= maxIndex; k++) {
				sets[k] = new AnimationSet(true);
				Animation.AnimationListener listener = new SeatShiftListener(p_MyNewSeat);
				sets[k].setAnimationListener(listener);
			}
		}
		for (int shift = 0; shift < iterations; shift++) {
			Bounds[] sourceBounds = new Bounds[totalSeats];
			Bounds[] targetBounds = new Bounds[totalSeats];
			// All bounds are read before any layout changes, so each target is its neighbour's
			// position from before this shift; the last layout takes the first one's position.
			for (int i = 0; i <= maxIndex; i++) {
				RelativeLayout r = p_RelativeLayouts[i];
				Bounds sourceBound = LayoutHelper.toBounds((RelativeLayout.LayoutParams) r.getLayoutParams());
				Bounds targetBound;
				if (i == maxIndex) {
					targetBound = LayoutHelper.toBounds((RelativeLayout.LayoutParams) p_RelativeLayouts[0].getLayoutParams());
				} else {
					targetBound = LayoutHelper.toBounds((RelativeLayout.LayoutParams) p_RelativeLayouts[i + 1].getLayoutParams());
				}
				sourceBounds[i] = sourceBound;
				targetBounds[i] = targetBound;
			}
			for (int i = 0; i <= maxIndex; i++) {
				RelativeLayout.LayoutParams targetLayout = LayoutHelper.toLayoutParams(targetBounds[i]);
				// The layout moves at once; the animation only draws it travelling from its old
				// place to the new one.
				p_RelativeLayouts[i].setLayoutParams(targetLayout);
				PlayerSeatView seatView = p_PlayerSeats[i];
				int seatIndex = seatView.getSeatIndex();
				int playerIndex = PlayerSeatIds.getPlayerIndexFromButtonId(seatIndex, p_TotalTypes);
				final int nextPlayerIndex;
				// The player index wraps from maxIndex to 0, matching the rotation of the bounds.
				if (playerIndex == maxIndex) {
					nextPlayerIndex = 0;
				} else {
					nextPlayerIndex = playerIndex + 1;
				}
				int buttonId = PlayerSeatIds.getPlayerButtonId(nextPlayerIndex, p_TotalTypes);
				p_PlayerSeats[i].setSeat(buttonId);
				// The delta is old position minus new position; the translate runs from that delta
				// to 0 and ends at the new layout.
				int deltaX = sourceBounds[i].x - targetBounds[i].x;
				int deltaY = sourceBounds[i].y - targetBounds[i].y;
				if (p_Animate) {
					// Shift 0 starts at 0 ms, shift 1 at 300 ms, and so on, so with 3 shifts a set
					// spans 900 ms.
					long startOffset = shift * 300L;
					long duration = 300L;
					TranslateAnimation translate = AnimationFactory.createTranslateAnimation(deltaX, 0, deltaY, 0, duration, startOffset);
					sets[i].addAnimation(translate);
				}
			}
		}
		// Without animation the layouts have already moved, and nothing is reported here.
		if (p_Animate) {
			for (int i = 0; i <= maxIndex; i++) {
				// With zero shifts the sets are empty and are not started; instead the GameTable,
				// if it is the current context, is told SET_MY_PLAYER has finished.
				if (iterations == 0) {
					if (AppContextHolder.getContext() instanceof GameTable) {
						((GameTable) AppContextHolder.getContext()).onAnimationFinished(AnimationType.SET_MY_PLAYER, p_MyNewSeat);
					}
				} else {
					p_RelativeLayouts[i].startAnimation(sets[i]);
				}
			}
		}
	}


}
