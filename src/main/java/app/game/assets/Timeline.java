/*
 * Draws a ZedAnimation track against time elapsed since the first render and tracks whether it has
 * ended.
 */
package app.game.assets;

import javax.microedition.lcdui.Graphics;

import z.playw.j2me.graphics.ZedAnimation;

/**
 * 타임라인 재생/상태 관리
 * Sequence 트랙 래핑, 재생 시간 추적
 */

public final class Timeline {

	public static int UNSET = -1;

	public ZedAnimation track;

	public int result;

	private long startTime;

	public Timeline(ZedAnimation sequence) {
		this.track = sequence;
		this.startTime = UNSET;
	}

	public final int render(Graphics g, int anim, long currentTime, int x, int y, int trans, boolean cyclical) {
		if (startTime == UNSET)
			startTime = currentTime;
		track.GetGolFramePos(anim, currentTime - startTime, cyclical);
		result = track.drawAnimation(g, anim, currentTime - startTime, x, y, trans, cyclical);
		// A finished cyclical run resets, so the next render starts over and this call returns 0
		// rather than -1; a non-cyclical run keeps -1 until reset.
		if (result == -1 && cyclical)
			reset();
		return result;
	}

	public final void reset() {
		startTime = UNSET;
		result = 0;
	}

	public final boolean isFinished() {
		return (result == -1);
	}
}
