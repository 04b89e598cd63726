/*
 * Plays sounds from five numbered slots through a lazily created singleton. load stores a file's
 * bytes and MIME type in a slot; play wraps them in a new Player, realizes, prefetches and starts
 * it, or restarts the live Player when the same slot is asked for again. The slot arrays, the
 * Player and the current id are shared statics that the constructor allocates, so getInstance must
 * run first.
 */
package app.game.assets;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import z.playw.DomilationFrenzy.MainCanvas;
import z.playw.j2me.util.PWScreenToolbox;

/**
 * 싱글톤 오디오 서비스
 * MIDI/AMR/WAV 오디오 재생
 */

public final class SoundManager {

	private static SoundManager instance;

	/** 모든 사운드 데이터 저장 배열 (미디, amr, wav 등) */
	public static byte sounds[][];

	/** 사운드 MIME 타입 */
	public static String mimeTypes[];

	private static Player player;

	private static int currentId;
	
	public static int soundIndex;

	private SoundManager() {
		sounds = new byte[5][];
		mimeTypes = new String[5];
		currentId = -1;
	}

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public final void play(int aSoundId, int loops) {
		System.out.println("here in play sound Comeeeeee=="+currentId);
		System.out.println("aSoundId=="+aSoundId);
		if (aSoundId < 0 || aSoundId >= 5 || !MainCanvas.SoundActive)
			return; //回去 方法 這個是 判別如果 遊戲的音效關閉 就回去

		if (aSoundId == currentId && player != null) { //如果 aSoundId==current 就播放
			try {
				player.start();
			} catch (Exception e) {
				player.close();
				player = null;
				e.printStackTrace();
			}
			return;
		}

		// Stops and forgets the old sound before the empty-slot check, so asking for an empty slot
		// still silences playback.
		stopPlayer();
		ByteArrayInputStream is = null;

		if (sounds[aSoundId] == null)
			return;

		try {
			is = new ByteArrayInputStream(sounds[aSoundId]);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			player = Manager.createPlayer(is, mimeTypes[aSoundId]);
			switch (player.getState()) { //get音效 狀態
			case Player.UNREALIZED: //unrealized 狀態
				player.realize();
				// fall through
			case Player.REALIZED: //realized 狀態
				player.prefetch();
				break;
			}

			player.setLoopCount(loops);
			player.start();
			// Recorded only after start succeeds, so a failed attempt leaves currentId at -1.
			currentId = aSoundId;
		} catch (Exception e) {
			if (player != null)
				player.close();
			player = null;
			e.printStackTrace();
		}
	}

	public final void stop() {
		stopPlayer();
	}

	private static void stopPlayer() {

		if (player != null) {
			try {
				player.stop();
				player.close();
				player = null;
			} catch (Exception e) {
				player = null;
				e.printStackTrace();
			}
		}
		currentId = -1;

	}

	public final int load(String filename, int aId) {
		System.out.println("soundIndex==="+soundIndex);
		registerSound(filename, aId);
		return aId;
	}

	private static void registerSound(String aName, int aSoundId) {
		// The extension keeps its dot and is lowercased: "Bgm.MID" gives ".mid" and the type
		// "audio/midi", and "hit.wav" gives "audio/wav". A name without a dot makes substring
		// throw.
		String ext = aName.substring(aName.lastIndexOf('.')).toLowerCase();
		System.out.println("soundIndex   111111111111111==="+aSoundId);
		mimeTypes[aSoundId] = ext.equals(".mid") ? "audio/midi" : "audio/" + ext.substring(1);
		// Other extensions still get a MIME type but no bytes, so play returns early for that slot
		// unless it was filled before.
		if (ext.equals(".wav") || ext.equals(".amr") || ext.equals(".mid")) {
			sounds[aSoundId] = PWScreenToolbox.get().getResource(aName);
			//放的資料是 sounds[aSoundId] = byte[] 資料
		}
	}

}
