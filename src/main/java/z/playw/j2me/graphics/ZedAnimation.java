package z.playw.j2me.graphics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Frames and timed animations read from one .ajo resource.
 * Layout (big-endian): 4 header bytes, 'Z', 'A' and the unsigned short offset of the animation
 * part (a font block for PWPiFont may stand between the header and that offset). The animation
 * part holds a byte image count, then per image (one per palette) an int length and its PNG bytes;
 * a short frame count, then per frame the shorts x, y, w, h of its rectangle in the image and
 * ox, oy, where its top-left corner stands from the point it is drawn at; a byte animation count,
 * then per animation a byte step count and per step a short frame index and a short duration in ms.
 */
public class ZedAnimation
{
	private Image[] images;
	private Image image;
	private short[][] frames;
	private short[][] animFrames;
	private short[][] animTimes;

	public ZedAnimation(byte[] data, int palette, boolean load)
	{
		try
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			in.skipBytes(2);
			in.skipBytes(in.readUnsignedShort() - 4);

			images = new Image[in.readByte()];
			for (int i = 0; i < images.length; i++)
			{
				byte[] png = new byte[in.readInt()];
				in.readFully(png);
				images[i] = Image.createImage(png, 0, png.length);
			}

			frames = new short[in.readShort()][6];
			for (int i = 0; i < frames.length; i++)
				for (int j = 0; j < 6; j++)
					frames[i][j] = in.readShort();

			int anims = in.readByte();
			animFrames = new short[anims][];
			animTimes = new short[anims][];
			for (int i = 0; i < anims; i++)
			{
				int steps = in.readByte();
				animFrames[i] = new short[steps];
				animTimes[i] = new short[steps];
				for (int j = 0; j < steps; j++)
				{
					animFrames[i][j] = in.readShort();
					animTimes[i][j] = in.readShort();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		setPalette(palette);
	}

	/**
	 * Chooses the image of that palette; -1 or a palette the file lacks gives the first one.
	 */
	public void setPalette(int palette)
	{
		image = images[(palette < 0 || palette >= images.length) ? 0 : palette];
	}

	public int getFrameWidth(int frame)
	{
		return frames[frame][2];
	}

	/**
	 * trans is 0, or Sprite.TRANS_MIRROR (2), which mirrors the frame about x.
	 */
	public void drawFrame(Graphics g, int frame, int x, int y, int trans)
	{
		short[] f = frames[frame];
		int dx = (trans == Sprite.TRANS_MIRROR) ? x - f[4] - f[2] : x + f[4];
		g.drawRegion(image, f[0], f[1], f[2], f[3], trans, dx, y + f[5], Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * The step that animation anim shows time ms after its start. A cyclical animation wraps; a
	 * non-cyclical one gives -1 once time is past its end.
	 */
	private int getStep(int anim, long time, boolean cyclical)
	{
		short[] times = animTimes[anim];
		long total = 0;
		for (int i = 0; i < times.length; i++)
			total += times[i];
		if (cyclical)
			time %= total;
		else if (time >= total)
			return -1;
		int step = 0;
		while (time >= times[step])
			time -= times[step++];
		return step;
	}

	/**
	 * The frame, an index among the file's frames, that animation anim shows at that time; past the
	 * end of a non-cyclical animation it is the last one.
	 */
	public int GetGolFramePos(int anim, long time, boolean cyclical)
	{
		int step = getStep(anim, time, cyclical);
		return animFrames[anim][step == -1 ? animFrames[anim].length - 1 : step];
	}

	/**
	 * Draws the frame that animation anim shows at that time and returns its step, or -1 once a
	 * non-cyclical animation has ended; its last frame is drawn then.
	 */
	public int drawAnimation(Graphics g, int anim, long time, int x, int y, int trans, boolean cyclical)
	{
		drawFrame(g, GetGolFramePos(anim, time, cyclical), x, y, trans);
		return getStep(anim, time, cyclical);
	}
}
