/*
 * Renders text with a bitmap font whose glyphs are frames of a ZedAnimation built from the same
 * bytes as the font metrics. Loading reads a character table and sorts it, so that
 * binarySearchOnChars can map each character to its frame for measuring and drawing. getLineData
 * word-wraps text into line records of the form [first index, last index, pixel width]. The
 * drawFastString overloads then place those records by Graphics anchor flags and draw them
 * character by character. iScrollY and iScrollStartTime carry auto-scroll state between
 * resetScroll and successive drawAutoScrollString calls.
 */
package z.playw.j2me.graphics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import z.playw.DomilationFrenzy.Mid;

/**
 * This class handles a bitmap font.
 * It is based in a ZedAnimation
 *
 */
public class PWPiFont {

	/**
	 * Draws glyph frames and supplies their widths; selectColor switches its palette.
	 */
	ZedAnimation theZIF;
	public int fontHeight, lineSpacing, charSpacing, spaceSize;

	/**
	 * Runs parallel to chars: after sorting, chars[i] is drawn with frame charFrames[i].
	 */
	private short[] charFrames;
	public char[] chars;

	//Note that line is the units found WITHIN the drawString.
	public static short LINEDATA_INDEX_LEFT =0, LINEDATA_INDEX_RIGHT=1; //order
	/**
	 * In a line record, indexes 0 and 1 hold the inclusive first and last character positions, and
	 * index 2 holds the width in pixels.
	 */
	public static short LINEDATA_WIDTH		=2; //total value of line width

	/**
	 * Creates a font from its data
	 * @param fnt data of the PiFont
	 */
	public PWPiFont(byte[] fnt, int currentPalette) {
		theZIF = new ZedAnimation(fnt, currentPalette, true);
		load( fnt );
	}

	private void load( byte[] Fnt )
	{
		try
		{
			ByteArrayInputStream biStream = new ByteArrayInputStream( Fnt );
			DataInputStream diStream = new DataInputStream( biStream );

			// After the 4 skipped bytes come four signed bytes (height, line spacing, char
			// spacing, space width), a short count, and then count pairs of a char and its short
			// frame number.
			diStream.skipBytes(4);// header
			loadFontInfo( diStream );
			initialize();
		}
		catch( Exception e )
		{
			// A read failure is only printed, so construction still completes with whatever fields
			// were set before the failure.
			e.printStackTrace();
		}

	}

	public void loadFontInfo( DataInputStream diStream ) throws IOException
	{
		setFontHeight( diStream.readByte() );
		setLineSpacing( diStream.readByte() );
		charSpacing = diStream.readByte();
		spaceSize = diStream.readByte();

		int charQuantity = diStream.readShort();

		chars = new char[charQuantity];
		charFrames = new short[charQuantity];

		for (int j = 0; j < charQuantity; j++)
		{
			chars[j] = diStream.readChar();
			charFrames[j] = diStream.readShort();
		}
	}

	private void initialize()
	{
		// The lookup by binary search needs chars in ascending order.
		sortChars( 0, chars.length - 1 );
	}

	private void sortChars( int inferior, int superior )
	{
		int i = inferior;
		int j = superior;
		// Quicksort around the middle element; every swap moves the char and its frame together,
		// so the pairs stay matched.
		char x = chars[(inferior + superior) / 2];

		do
		{
			while ((chars[i] < x) && (i < superior))
				i++;
			while ((x < chars[j]) && (j > inferior))
				j--;
			if (i <= j)
			{
				char tempChar = chars[i];
				short tempShort = charFrames[i];
				chars[i] = chars[j];
				charFrames[i] = charFrames[j];
				chars[j] = tempChar;
				charFrames[j] = tempShort;
				i++;
				j--;
			}
		}
		while (i <= j);

		if (inferior < j)
			sortChars( inferior, j );
		if (i < superior)
			sortChars( i, superior );

	}

	public void selectColor(int number){
		theZIF.setPalette(number);
	}

	/**
	 * Draws a String
	 * @param graphics
	 * @param string
	 * @param halign
	 * @param valign
	 * @param width
	 * @param height
	 * @param anchor
	 * @return short[line_index][iLeft,iRight,size_of_line]
	 */
   public short[][] drawString( Graphics graphics, String string, int halign, int valign, int width, int height, int anchor)
	{
		return drawString( graphics, string.toCharArray(), halign, valign, width, height, anchor);
	}

	public short[][] drawString( Graphics graphics, char[] chars, int halign, int valign, int width, int height, int anchor)
	{
		short[][] mLineData = getLineData( chars, width );
		drawFastString( graphics, chars, halign, valign, width, height, anchor, mLineData );

		return mLineData;
	}

	/**
	 * draws a character string.
	 *
	 * @param graphics
	 * @param string
	 * @param x
	 * @param y
	 * @param mode
	 * @return
	 */
	public int drawString( Graphics graphics, String string, int x, int y, int mode )
	{
		return drawString( graphics, string.toCharArray(), x, y, mode );
	}

	public int drawString( Graphics graphics, char[] chars, int x, int y, int mode )
	{
		// Vertical anchors only shift y: TOP adds the font height, BOTTOM subtracts the line
		// spacing, and VCENTER adds half the height.
		if ((mode & Graphics.TOP) != 0)
			y += getFontHeight();
		else if ((mode & Graphics.BOTTOM) != 0)
			y -= getLineSpacing();
		else if (((mode & Graphics.VCENTER) != 0))
			y += getFontHeight() / 2;
		// drawX doubles as a flag: zero means left-anchored, so widths are accumulated into it;
		// otherwise it already holds the measured width that is returned.
		int drawX = 0;

		if ((mode & Graphics.RIGHT) != 0)
		{
			drawX = getLineWidth( chars );
			x -= drawX;
		}
		else if ((mode & Graphics.HCENTER) != 0)
		{
			drawX = getLineWidth( chars );
			x -= drawX / 2;
		}

		// On the left-anchored path the returned width includes one trailing charSpacing, while
		// the measured path returns it without.
		if (drawX == 0)
		{
			for (int i = 0; i < chars.length; i++)
				drawX += drawChar( graphics, chars[i], x + drawX, y ) + charSpacing;
		} else
		{
			for (int i = 0; i < chars.length; i++)
				x += drawChar( graphics, chars[i], x, y ) + charSpacing;
		}

		return drawX;

	}

	 /**
	  * Draws a string centred on x, spreading outward from the middle. With delay equal to
	  * charSpacing the glyphs land exactly where a centred drawString puts them; a larger delay
	  * pushes both halves apart.
	  */
	 public int drawAniString(Graphics g,char[] chars,
	 						  int x,int y, int delay){

		y += getFontHeight();


		int sizeOfLine 	= 0;
		sizeOfLine 		= getLineWidth(chars);
		x -= sizeOfLine / 2;

		int charactersCount=chars.length;

		int sTotChars =0;

		for(int cnt=0;cnt<charactersCount/2;cnt++)
			sTotChars += getCharacterWidth(chars[cnt]) + charSpacing;

		// Start of chars[n/2], the first glyph of the right half, which is then drawn left to
		// right.
		int drawX=x+sTotChars;

		for (int i=charactersCount/2;i<charactersCount;i++){
				drawX+= drawChar( g, chars[i],
		     		 			  drawX,y)+delay;
		     	}
		sTotChars=0;
		// Start of chars[n/2-1]; the left half is drawn right to left from there, stepping back by
		// the width of the preceding glyph plus delay. For n=5, indexes 2,3,4 go right and 1,0 go
		// left.
		for(int cnt=0;cnt < charactersCount/2-1;cnt++)
			sTotChars += getCharacterWidth(chars[cnt]) + charSpacing;

		 drawX=x+sTotChars;
		 for (int i=charactersCount/2-1;i>=0;i--){
		     	drawChar( g, chars[i], drawX,y);
		     	if (i>0) drawX -= getCharacterWidth( chars[i-1] )+ delay;
		     }

		return sizeOfLine;
		 }

	/**
	 * Draw a string splitted into lines.
	 * @param graphics
	 * @param chars
	 * @param mLineData
	 * @param x
	 * @param y
	 * @param width
	 * @param mode
	 * @param firstLine
	 * @param linesToDraw
	 */
	public void drawFastString( Graphics graphics, char[] chars, short[][] mLineData,
			int x, int y, int width, int mode, int firstLine, int linesToDraw )
	{
		// Draws the window of lines from firstLine onward, capped at the last line record.
		int maxLine = firstLine + linesToDraw;
		if (maxLine > mLineData.length)
			maxLine = mLineData.length;

		y += getFontHeight();
		if ((mode & Graphics.RIGHT) != 0)
			x += width;
		else if ((mode & Graphics.HCENTER) != 0)
			x += width / 2;

		for (int i = firstLine; i < maxLine; i++)
		{
			// Negative line numbers and zero-width lines draw nothing but still advance y, so they
			// leave empty rows.
			if(i>=0 && mLineData[i][LINEDATA_WIDTH] != 0)
				drawFastString( graphics, chars, x, y, mode, mLineData[i] );

			y += getLineSpacing() + getFontHeight();
		}

	}


	/** Scroll
	 *
	 */
	public int    iScrollY=0;
	/**
	 * Time of the last scroll step, or of resetScroll.
	 */
	public long iScrollStartTime =0;

	public void resetScroll()
	{
		iScrollStartTime =  System.currentTimeMillis() ;
		iScrollY = 0;
	}

	public void drawAutoScrollString( Graphics g, char[] scrollText, int x, int y, int w,
			int h, int mode )
	{


		// Wraps to width less one sixteenth, for example 150 pixels for w=160.
		short[][] lineData = getLineData( scrollText, (w - (w >>4) ) );

		int lines = h / (fontHeight + lineSpacing);

		if(lines < lineData.length)
		{
			// A gap of more than 2 seconds since the last call restarts the scroll from the top.
			if (System.currentTimeMillis() - iScrollStartTime > 2000)
				iScrollY = 0;
			// Scrolls one pixel per call. Once the offset passes the full text height it becomes
			// minus that height, so the text re-enters from below.
			if (iScrollY++ >( lineData.length * (fontHeight + lineSpacing )))
				iScrollY =- lineData.length * (fontHeight + lineSpacing);

			iScrollStartTime = System.currentTimeMillis();
		}
		else
			iScrollY = 0;


		g.setClip( x, y, w, h );
		drawFastString( g, scrollText, lineData
				, x, y - (iScrollY %(fontHeight+lineSpacing)), w,
				mode, iScrollY / (fontHeight+lineSpacing), lines+2 );
		// The clip is set to the fixed Mid.SCREEN_WIDTH by Mid.SCREEN_HEIGHT area, not to the clip in
		// force before.
		g.setClip( 0, 0, Mid.SCREEN_WIDTH, Mid.SCREEN_HEIGHT);
	}



	/** draws only as many lines as fit into the given height*/
	public short[][] drawFastString( Graphics graphics, char[] chars
			, int x, int y, int width, int height, int mode, short[][] mLineData )
	{
		// A single line's block height leaves the spacing out.
		int linesPerPage = height / (getFontHeight() + getLineSpacing());

		// Draws at most the lines that fit in height, starting from the first line.
		if (mLineData.length < linesPerPage)
			linesPerPage = mLineData.length;

		int dataHeight = (linesPerPage == 1) ? linesPerPage * getFontHeight()
				: linesPerPage * (getLineSpacing() + getFontHeight());

	    // BOTTOM moves the block up so its last line sits at y; VCENTER splits the unused height
	    // evenly above and below the block.
	    if ((mode & Graphics.BOTTOM) != 0)
			y -= dataHeight - getFontHeight();
		else if ((mode & Graphics.VCENTER) != 0)
			y += getFontHeight() + ((height - dataHeight) >>1);
		else
			y += getFontHeight();

		if ((mode & Graphics.RIGHT) != 0)
			x += width;
		else if ((mode & Graphics.HCENTER) != 0)
			x += width / 2;

		for (int i = 0; i < linesPerPage; i++)
		{
			if (mLineData[i][LINEDATA_WIDTH] != 0)
				drawFastString( graphics, chars, x, y, mode, mLineData[i] );

			y += getLineSpacing() + getFontHeight();
		}

		return mLineData;
	}

	/**
	 * Draw a line of text.
	 * A '+' replaces the rest of the line with the MIDlet version.
	 * @param graphics
	 * @param text
	 * @param x
	 * @param y
	 * @param mode
	 * @param lineData
	 */
	public void drawFastString( Graphics graphics, char[] text, int x, int y, int mode, short[] lineData )
	{

		// The caller's x is the anchor point and the line's width comes from getLineData, so RIGHT
		// and HCENTER align each line independently.
		if ((mode & Graphics.RIGHT) != 0)
			x -= lineData[LINEDATA_WIDTH];

		else if ((mode & Graphics.HCENTER) != 0)
		{
			x -= lineData[LINEDATA_WIDTH] / 2;
		}

 		for (int i=lineData[LINEDATA_INDEX_LEFT];i<lineData[LINEDATA_INDEX_RIGHT]+1;i++)
 		{
			// Overwrites the caller's array from the '+' to the end of the line with the
			// characters of the MIDlet-Version property and then spaces. The '+' position itself
			// is redrawn as the first of those characters, and later draws of the same array no
			// longer see the '+'.
			if ( text[i] == '+' )
			{
				int c=0;
				for (int j=i;j<lineData[LINEDATA_INDEX_RIGHT]+1;j++)
				{
					if (c<Mid.midlet.getAppProperty( "MIDlet-Version").length())
					{
						text[j] = Mid.midlet.getAppProperty( "MIDlet-Version" ).charAt(c);
						c++;
					}
					else
						text[j] = ' ';
				}
			}

			x += drawChar( graphics, text[i], x, y ) + charSpacing;
 		}

	}

	/**
	 * Returns the advance for the character. A space is not drawn and advances spaceSize; a
	 * character missing from the table draws nothing and returns 0.
	 */
	public int drawChar(Graphics g,char character, int x, int y ){
	 	int w2=0;
		if (character ==' ')
			w2=spaceSize;
		else {
			int i=0;

			if ((i=binarySearchOnChars(character, 0, chars.length-1))==-1)
				return 0;

			theZIF.drawFrame(g,charFrames[i],x,y,0);
			w2=theZIF.getFrameWidth(charFrames[i]);
			}
		return w2;
		 }


	//! String * Wrap.
	public short[][] getLineData( char[] chars, int lineWidth )
	{
		// Greedy word wrap that measures words up to a space or newline. A word joins the current
		// line only if the line's width plus spaceSize, charSpacing and the word's width stays
		// strictly below lineWidth. With 5-pixel glyphs, charSpacing 1, spaceSize 3 and width 20,
		// "ab cd" gives records [0,1,11] and [3,4,11].
		Vector lineVector = new Vector();

		int iCurrentChar = 0, sizeOfWord;

		short currentLine[] = new short[3];
		currentLine[LINEDATA_INDEX_LEFT] = 0;
		currentLine[LINEDATA_INDEX_RIGHT] = 0;
		currentLine[LINEDATA_WIDTH] = 0;

		// the increment skips the space or newline that ended the word
		for (; iCurrentChar < chars.length; iCurrentChar++)
		{
			sizeOfWord = 0;

			// Each glyph counts its width plus charSpacing, so a word's size carries one trailing
			// spacing, which is removed when the lines are copied out.
			while (iCurrentChar < chars.length && chars[iCurrentChar] != '\n'
				&& chars[iCurrentChar] != ' ')
				sizeOfWord += getCharacterWidth( chars[iCurrentChar++] )
				+ charSpacing;

			//! when buidling the line, we must save it's raw width. U can access it frm lineData
			if (currentLine[LINEDATA_WIDTH] == 0)
			{
				// An empty line takes the word as its start, whatever the word's width, so a word
				// wider than lineWidth still gets a line of its own.
				currentLine[LINEDATA_INDEX_RIGHT] = (short) (iCurrentChar - 1);
				currentLine[LINEDATA_WIDTH] += sizeOfWord;
			}

			//! but here we also have to take care of the real size of the line (adding extra info)
			else if (currentLine[LINEDATA_WIDTH] + spaceSize + charSpacing
				+ sizeOfWord < lineWidth)
			{
				currentLine[LINEDATA_INDEX_RIGHT] = (short) (iCurrentChar - 1);
				currentLine[LINEDATA_WIDTH] += spaceSize + charSpacing
				+ sizeOfWord;
			}
			else
			{
				lineVector.addElement( currentLine );
				currentLine = new short[3];
				// The new line starts two past the previous line's last character, which skips the
				// separator after it.
				currentLine[LINEDATA_INDEX_LEFT] = (short) (((short[]) (lineVector
					.elementAt( lineVector.size() - 1 )))[LINEDATA_INDEX_RIGHT] + 2);
				currentLine[LINEDATA_INDEX_RIGHT] = (short) (iCurrentChar - 1);
				currentLine[LINEDATA_WIDTH] = (short) sizeOfWord;
			}

			// A newline closes the line even if it is empty, and the next line starts just after
			// it.
			if (iCurrentChar < chars.length && chars[iCurrentChar] == '\n')
			{
				lineVector.addElement( currentLine );

				currentLine = new short[3];
				currentLine[LINEDATA_INDEX_LEFT] = (short) (iCurrentChar + 1);
				currentLine[LINEDATA_INDEX_RIGHT] = (short) (iCurrentChar + 1);
				currentLine[LINEDATA_WIDTH] = 0;
			}
		}// end of for

		// Clamps the final record into the array bounds, because trailing separators or an empty
		// input can leave indexes outside it.
		if ( currentLine[ LINEDATA_INDEX_LEFT ] > ( chars.length - 1) )
			currentLine[ LINEDATA_INDEX_LEFT ] = (short)( chars.length - 1 );

		if ( currentLine[ LINEDATA_INDEX_RIGHT ] > ( chars.length - 1) )
			currentLine[ LINEDATA_INDEX_RIGHT ] = (short)( chars.length - 1 );

		if ( currentLine[ LINEDATA_INDEX_LEFT ] < 0 )
			currentLine[ LINEDATA_INDEX_LEFT ] = (short)( 0 );

		if ( currentLine[ LINEDATA_INDEX_RIGHT ] < 0 )
			currentLine[ LINEDATA_INDEX_RIGHT ] = (short)( 0 );

		lineVector.addElement( currentLine );

		short[][] lines = new short[lineVector.size()][];

		for (int i = 0; i < lineVector.size(); i++)
		{
			short[] w = (short[]) lineVector.elementAt( i );
			lines[i] = new short[3];
			lines[i][LINEDATA_INDEX_LEFT] = w[LINEDATA_INDEX_LEFT];
			lines[i][LINEDATA_INDEX_RIGHT] = w[LINEDATA_INDEX_RIGHT];
			// Drops the trailing charSpacing; a stored width of 0 marks a blank line that the draw
			// loops skip.
			lines[i][LINEDATA_WIDTH] = (w[LINEDATA_WIDTH] >= charSpacing) ? (short) (w[LINEDATA_WIDTH] - charSpacing)
				: 0;
		}

		return lines;
	}

	/**
	 * Get the width of a character array
	 * @param chars
	 * @return the width
	 */
	public int getLineWidth(char[] chars)
	{
		// Matches the widths in getLineData: n characters carry n-1 charSpacings.
		if (chars.length < 1)
			return 0;

		int lineWidth=0;

		lineWidth+=getCharacterWidth( chars[0] );

		for (int i=1;i<chars.length;i++)
		{
			char auxChar = chars[i];
			lineWidth += getCharacterWidth( auxChar )
			+ charSpacing;
		}
		return lineWidth;
	}

	public int getCharacterWidth(char character)
	{
 		if (character==' ')
			return spaceSize;
 		else{
		int i=0;
 		if ((i=binarySearchOnChars(character,0,chars.length-1))<0)
		return 0;
		return theZIF.getFrameWidth(charFrames[i]);
		}
	}


	/**
	 * Using a binary search search for the character.
	 * @param character
	 * @param leftIndex
	 * @param rightIndex
	 * @return
	 */
	public int binarySearchOnChars( char character, int leftIndex, int rightIndex )
	{
 	  	int auxIndex;
 	  	// Assumes chars is sorted ascending; returns -1 when the character is absent.
 	  	if (rightIndex < leftIndex)
			return -1;

		auxIndex = (leftIndex + rightIndex) / 2;

		if ( chars[auxIndex] == character )
			return auxIndex;

		if (character < chars[auxIndex])
			return binarySearchOnChars( character, leftIndex, auxIndex - 1 );

		return binarySearchOnChars( character, auxIndex + 1, rightIndex );
	}


	public void setFontHeight( int height )
	{
		this.fontHeight = height;
	}

	public int getFontHeight()
	{
		return fontHeight;
	}


	public void setLineSpacing( int spacing )
	{
		this.lineSpacing = spacing;
	}

	public int getLineSpacing()
	{
		return lineSpacing;
	}



	/*
	 * Index Image
	 */
	public void drawFastStringWithImage( Graphics graphics, char[] chars, short[][] mLineData,
			int x, int y, int width, int mode, int firstLine, int linesToDraw, int main )
	{
		boolean paintItem = false;
 		int item = 0;

		int maxLine = firstLine + linesToDraw;
		if (maxLine > mLineData.length)
			maxLine = mLineData.length;

		y += fontHeight;
		if ((mode & Graphics.RIGHT) != 0)
			x += width;
		else if ((mode & Graphics.HCENTER) != 0)
			x += width / 2;

		for (int i = firstLine; i < maxLine; i++)
		{
			if (mLineData[i][LINEDATA_WIDTH] != 0)
			{
				for (int pos=mLineData[i][LINEDATA_INDEX_LEFT];pos<mLineData[i][LINEDATA_INDEX_RIGHT]+1;pos++)
				{
					if (chars[pos] == '~')
					{
						// Integer.valueOf throws NumberFormatException when the character after
						// '~' is not a decimal digit.
						item = Integer.valueOf(""+chars[pos+1]).intValue();
						paintItem = true;
					}
				}
				drawFastString( graphics, chars, x, y, mode, mLineData[i] );
			}

			y += lineSpacing + fontHeight;
		}
	}

	/**
	 * Wraps a String into substrings by pixel width and returns them in order. An empty text
	 * yields one empty string.
	 */
	public String[] wrapStringToArray(String txt,int width){

		/** the text to parse*/
		String text =txt;
		int lineCount=0;// number of lines
		Vector vLines;//an array of strings to store substrings
		vLines=new Vector();
		int textSize = text.length();
		int iCurrentChar = 0;
		int	cStartChar   = 0;
		int  cLimitWord  = 0;
		int sizeOfWord   = 0;//pixels

		while (true){

			if(sizeOfWord>=width || iCurrentChar>=textSize){
				// Cuts at the last word boundary seen on this line; with none, it cuts at the
				// current character, so a long word is split. For "ab\ncd" the newline counts as a
				// full width, which gives "ab " and then "cd", with the newline shown as a space.
				if ((cLimitWord==cStartChar)  || iCurrentChar>= textSize)
					cLimitWord = iCurrentChar;
				vLines.addElement( text.substring( cStartChar, cLimitWord).replace('\n',' ') );

				lineCount++;
				if (!(iCurrentChar<textSize))
					break;

				cStartChar = cLimitWord;//round to the last word
				sizeOfWord = 0;
				iCurrentChar = cLimitWord;

				}
			char cCurrent = text.charAt(iCurrentChar);
			int cWidth=(cCurrent=='\n'? width:
				getCharacterWidth(cCurrent) );
			// cLimitWord points just past the latest space or newline, so that separator stays at
			// the end of the finished line.
			if (cCurrent==' ' || cCurrent=='\n')
				cLimitWord = iCurrentChar+1;

			sizeOfWord+= cWidth;
			iCurrentChar++;
			}

		String[] lines =new String[vLines.size()];
		for (int i=0;i<vLines.size();i++) {
			lines[i]=(String)vLines.elementAt(i);
			}
		return lines;
		}
}
