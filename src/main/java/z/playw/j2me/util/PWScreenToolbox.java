/*
 * Shared, lazily created helper that builds in-memory images and reads images and raw bytes from
 * classpath resources, by default under the "/x/" folder. Image loading failures are printed and
 * turned into a null result, so callers must check for null. getResource reads a whole resource
 * into a byte array and is what the sound class uses for its clip data.
 */
package z.playw.j2me.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PWScreenToolbox
{
	
	private static PWScreenToolbox toolbox;
	
	/**
	 * Creates the single instance on the first call and returns that same object afterwards.
	 */
	public static PWScreenToolbox get()
	{
		if(toolbox == null)
			toolbox = new PWScreenToolbox();
		return toolbox;
	}
	
	public Image createARGBImage(int w,int h,int rgb)
	{
		Image img   = Image.createImage(w,h);
		Graphics g 	= img.getGraphics();
		g.setColor(rgb);
		g.fillRect(0, 0, w, h);
		return img;
	}
	
	public Image createTransparentImage(int w,int h)
	{
		// A new int array holds only zeros, and with alpha processing on every pixel has alpha 0,
		// so the image starts fully transparent.
		return Image.createRGBImage(new int[w*h], w, h, true);
	}
	
	public void cleanCache(){}

	public Image getImage(String aStr)
	{
		try
		{
			return Image.createImage("/x/"+aStr);
		} catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public Image getImage(String aStr, boolean isX)
  {
    try
    {
      // With isX false the name is used unchanged, so it must already be a full resource path such
      // as "/a.png".
      String xis = isX ? "/x/":"";
      return Image.createImage(xis+aStr);
    } catch (IOException e)
    {
      e.printStackTrace();
      return null;
    }
  }

	public void cacheAll(){}
	public void cache(String[] imageNames){}
	public void cacheAll(String[] exceptedImages){}
	public void cleanCache(String[] excepitions){}
	public void cleanCache(String aStr){}
	
	public byte[] getResource(String name)
	{
		try
		{
			DataInputStream dataStream = new DataInputStream(getClass().getResourceAsStream("/x/"+name));
			ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
			byte[] buffer = new byte[100];
			// read returns -1 at end of stream; each chunk of up to 100 bytes is appended, so a
			// 250-byte resource takes reads of 100, 100 and 50.
			int readed = dataStream.read(buffer);
			while(readed!=-1)
			{
				baos.write(buffer,0,readed);
				readed = dataStream.read(buffer);
			}
			dataStream.close();
			return baos.toByteArray();
		} catch (Exception e)
		{
			// A missing resource makes the first read fail, so the caller gets null instead of
			// bytes.
			System.out.println("Err loading "+name+": "+e.getMessage());
			return null;
		}
	}
}
