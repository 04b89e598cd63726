/*
 * Plays one of five stored sound clips at a time through one shared MMAPI Player held in static
 * state. load fetches a clip's bytes via PWScreenToolbox.getResource and records its MIME type by
 * file extension; play builds a player from those bytes, realizes, prefetches and starts it, or
 * restarts the existing player when the same id is asked for again. get must be called before load
 * or play, because the constructor allocates the clip arrays. stopPlayer closes the player and
 * forgets which clip it held, and unloadAll drops every clip's data.
 */
package z.playw.j2me.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import z.playw.DomilationFrenzy.MainCanvas;

public class PWSoundbox3
{
	public static final int NO_SOUND = -1;
	
	private static PWSoundbox3 instance;
	public static int volume;
	
	private static Player player;
	public static byte[][] soundData;
	public static String[] soundType;
	/**
	 * Id of the clip the current player was built from, or NO_SOUND (-1) when there is none.
	 */
	private static int actualSoundIndex;
	public static final int SOUND_NUMBER = 5;
	public static int soundIndex;
	
	
	private PWSoundbox3()
	{
		soundData = new byte[SOUND_NUMBER][];
		soundType = new String[SOUND_NUMBER];
		actualSoundIndex = -1;
	}

	public static PWSoundbox3 get()
	{
		if(instance == null)
			instance = new PWSoundbox3();
		return instance;
	}
	
	public void play(int aSoundId)
	{
		play(aSoundId, 1);
	}
	
	public void play(int aSoundId, int aLoopTimes)
	{
	 
		System.out.println("here in play sound Comeeeeee=="+actualSoundIndex);
		System.out.println("aSoundId=="+aSoundId);
		// Ids outside 0 to 4, or sound switched off in MainCanvas, make the call do nothing.
		if (aSoundId<0 || aSoundId>=SOUND_NUMBER || MainCanvas.SoundActive == false)
			return;
		// the same sound is already loaded: just restart it
		if (aSoundId==actualSoundIndex && player!=null)
		{
			try
			{
				player.start();
			}catch(Exception e)
			{
				player.close();
				player = null;
				e.printStackTrace();
			}	
			
			return;
			
		}
			
		else
			stopPlayer();
		
		InputStream inputStream = null;
		
		
		// An id that was never loaded plays nothing, leaving actualSoundIndex at NO_SOUND.
		if (soundData[aSoundId] != null)
		{
			try
			{
				inputStream = new ByteArrayInputStream(soundData[aSoundId]);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				player = Manager.createPlayer(inputStream,soundType[aSoundId]);
				
				// Moving the player to PREFETCHED before start gets resources ready; a player
				// already prefetched skips both steps.
				switch (player.getState())
				{
					case Player.UNREALIZED:
						player.realize();;
						player.prefetch();
						break;
					case Player.REALIZED:
						player.prefetch();
						break;
				}	
			
				// A loop count of 1 plays the clip once; MMAPI treats -1 as looping forever.
				player.setLoopCount(aLoopTimes);
				player.start();
				// Set only after a successful start, so a failure leaves NO_SOUND and the next
				// call builds a new player.
				actualSoundIndex = aSoundId;
			}catch(Exception e)
			{
				if (player != null)
					player.close();
				player = null;
				e.printStackTrace();
			}
		}		
	}
	
	public void stopAll()
	{
		stopPlayer();
	}
	
	public void stopSound(){
		if (player != null){
			try
			{
				player.stop();
			}catch(Exception e)
			{
				player = null;
				e.printStackTrace();
			}
		}
	}
	public void stopPlayer()
	{
		if (player != null)
		{
			try
			{
				player.stop();
				player.close();
				player = null;
			}catch(Exception e)
			{
				player = null;
				e.printStackTrace();
			}
		}
		// Cleared even when no player existed, so the next play always creates a fresh player.
		actualSoundIndex = NO_SOUND;
	}
	
	public int load(String aSoundFile, int aSoundId, boolean loadIfNotStored) 
	{
		System.out.println("soundIndex==="+soundIndex);
		load(aSoundFile, aSoundId);
		return aSoundId;
	}
	
	public void load(String aSoundFile, int aSoundId) 
	{
		// For "Hit.WAV" this gives ".wav" and type "audio/wav"; ".mid" maps to "audio/midi". A
		// name without a dot makes substring throw.
		String aExt = aSoundFile.substring(aSoundFile.lastIndexOf('.')).toLowerCase();
		System.out.println("soundIndex   111111111111111==="+aSoundId);
		soundType[aSoundId] = aExt.equals(".mid")?"audio/midi":"audio/"+aExt.substring(1);
		if (aExt.equals(".wav") || aExt.equals(".amr") || aExt.equals(".mid"))
		{
			soundData[aSoundId] = PWScreenToolbox.get().getResource(aSoundFile);
		}
	}
	
	public void unloadAll()
	{
		// The test uses i before decrementing, so the body runs for i = 4, 3, 2, 1, 0.
		for(int i=SOUND_NUMBER;i--!=0;)
		{
			unload(i);
		}
		
	}
	
	private void unload(int aSoundId)
	{
		try
		{
			if (player != null)
				player.close();
		}catch(Exception e)
		{
			player = null;
		}
		// Cleared whether or not close succeeded.
		player = null;
		soundData[aSoundId]= null;
	}
	
		
}//class
