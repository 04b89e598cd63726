/*
 * Calls the round's rule methods directly, and checks the font, image, animation and language
 * helpers the game uses. Before each method the paused round is set back to the game state with
 * the same column of normal blocks, no coin sides, health 50 and no coins counted, so that calls
 * to processGame start alike. Methods that draw from canvas.rand first leave the game state and
 * reseed it, so the random block and coin sequences repeat on every run.
 */
package z.playw.DomilationFrenzy;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import z.playw.j2me.graphics.PWAnimPlayer;
import z.playw.j2me.graphics.PWPiFont;
import z.playw.j2me.util.PWScreenToolbox;

/** The rules the game rests on, on a paused round so the game thread leaves them alone. */
public class RulesTest {

    static MainCanvas canvas;
    /**
     * Index of the lowest on-screen block, the one that processGame strikes with s_keyNumber.
     */
    static int bottom;

    @BeforeClass
    public static void startRound() throws Exception {
        canvas = Emu.toMenu();
        Emu.key(canvas, -5);
        Emu.waitFor("the round", () -> canvas.appState == GameConstants.APPSTATE_GAME);
        canvas.keyReleased(-7);
        bottom = MainCanvas.NUMBER_OF_BLOCKS_ONSCREEN - 1;
    }

    @Before
    public void pausedRound() {
        canvas.appState = GameConstants.APPSTATE_GAME;
        MainCanvas.Game_selection = GameConstants.GAME_PAUSE;
        Arrays.fill(canvas.s_blockType, GameConstants.NORMAL_BLOCK);
        Arrays.fill(canvas.s_coinAppearSide, canvas.NoSide);
        // 50 keeps a single processGame from ending the round by time, as the left-obstacle case
        // relies on; emptyHealthEndsRound lowers it to 1.
        canvas.s_healthTimer = 50;
        canvas.coinCounter = 0;
    }

    /**
     * Off the round's screen, so that only the test draws from the game's Random. The seed is
     * fixed: a set whose last blocks are all left obstacles after a right one (or the reverse)
     * never finds its next block.
     */
    private void fixedRandom() {
        canvas.appState = GameConstants.APPSTATE_MENU;
        canvas.rand = new Random(7);
    }

    @Test
    public void randomBlocksFollowTheSetRules() {
        fixedRandom();
        // Reset and the FIRST_LAUNCH difficulty begin the first set, whose first block is normal.
        canvas.Reset();
        canvas.setCurrentDifficulty(GameConstants.FIRST_LAUNCH);
        assertEquals(GameConstants.NORMAL_BLOCK, canvas.getRandomBlockId());
        int previous = GameConstants.NORMAL_BLOCK;
        // After the first block and these 98, maxSeedValue is 1, so it tracks the blocks left in a
        // 99-block set; while it is still 80 or more, early in the set, no hard block may come.
        for (int i = 0; i < 98; i++) {
            int next = canvas.getRandomBlockId();
            // An obstacle on one side is never followed straight away by one on the other side.
            assertFalse(previous == GameConstants.RIGHT_OBSTACLE_BLOCK && next == GameConstants.LEFT_OBSTACLE_BLOCK);
            assertFalse(previous == GameConstants.LEFT_OBSTACLE_BLOCK && next == GameConstants.RIGHT_OBSTACLE_BLOCK);
            if (canvas.maxSeedValue >= 80) {
                assertNotEquals("no hard block early in the first set", GameConstants.HARD_BLOCK, next);
            }
            previous = next;
        }
        assertEquals(1, canvas.maxSeedValue);
        // The next block opens the EASY set: maxSeedValue is back at 100 and probabiltyOfBlock1
        // takes EASY's first probability.
        canvas.getRandomBlockId();
        assertEquals(GameConstants.EASY, canvas.currentSet);
        assertEquals(100, canvas.maxSeedValue);
        assertEquals(GameConstants.blockGenerationProbability[GameConstants.EASY][0], canvas.probabiltyOfBlock1);
    }

    @Test
    public void obstacleStruckFromItsSideEndsRound() {
        // A left obstacle struck with key 1 leaves the round running, but struck with key 0 it
        // ends the round, so key 0 is the left side; a right obstacle ends the round under key 1.
        canvas.s_blockType[bottom] = GameConstants.LEFT_OBSTACLE_BLOCK;
        canvas.s_keyNumber = 1;
        canvas.processGame();
        assertEquals(GameConstants.APPSTATE_GAME, canvas.appState);
        canvas.s_keyNumber = 0;
        canvas.processGame();
        assertEquals(GameConstants.APPSTATE_GAMEOVER, canvas.appState);

        // Called by hand to put the state back between the two cases, since the Before method runs
        // once per test method.
        pausedRound();
        canvas.s_blockType[bottom] = GameConstants.RIGHT_OBSTACLE_BLOCK;
        canvas.s_keyNumber = 1;
        canvas.processGame();
        assertEquals(GameConstants.APPSTATE_GAMEOVER, canvas.appState);
    }

    @Test
    public void emptyHealthEndsRound() {
        // With health 1 and s_waitHCounter 0, one processGame is enough to end the round.
        canvas.s_healthTimer = 1;
        canvas.s_waitHCounter = 0;
        canvas.processGame();
        assertEquals(GameConstants.APPSTATE_GAMEOVER, canvas.appState);
    }

    @Test
    public void onlyCoinsOnTheStruckSideCount() {
        // A coin on the right side counts only under key 1, and once counted it is taken off the
        // block.
        canvas.s_coinAppearSide[bottom] = canvas.RightSide;
        canvas.s_keyNumber = 0;
        canvas.processGame();
        assertEquals(0, canvas.coinCounter);
        canvas.s_keyNumber = 1;
        canvas.processGame();
        assertEquals(1, canvas.coinCounter);
        assertEquals(canvas.NoSide, canvas.s_coinAppearSide[bottom]);
    }

    @Test
    public void swapBlocksShiftsScoresAndPlacesCoins() {
        fixedRandom();
        int score = canvas.blockScore;
        canvas.s_blockType[0] = GameConstants.HARD_BLOCK;
        // The column shifts down one slot: the hard block moves from 0 to 1, blockScore grows by
        // one and blockDownMove goes back to 0.
        canvas.swapBlocks();
        assertEquals(score + 1, canvas.blockScore);
        assertEquals(GameConstants.HARD_BLOCK, canvas.s_blockType[1]);
        assertEquals(0, canvas.blockDownMove);
        // 200 new top blocks: a block without a coin has no side, an obstacle's coin sits on the
        // side away from the obstacle, and any other coin has a side.
        for (int i = 0; i < 200; i++) {
            canvas.swapBlocks();
            byte side = canvas.s_coinAppearSide[0];
            if (canvas.s_coinAppear[0] == 0) {
                assertEquals(canvas.NoSide, side);
            } else if (canvas.s_blockType[0] == GameConstants.RIGHT_OBSTACLE_BLOCK) {
                assertEquals(canvas.LeftSide, side);
            } else if (canvas.s_blockType[0] == GameConstants.LEFT_OBSTACLE_BLOCK) {
                assertEquals(canvas.RightSide, side);
            } else {
                assertNotEquals(canvas.NoSide, side);
            }
        }
    }

    @Test
    public void lineDataWrapsAtWidthNewlineAndLongWord() {
        PWPiFont font = LoadResource.mediumfont;
        int word = font.getLineWidth("abc".toCharArray());
        // The width fits two words, their space and the spacing plus one pixel, so line one holds
        // chars 0 to 6, the space at 7 is skipped and line two starts at 8.
        short[][] lines = font.getLineData("abc abc abc".toCharArray(), 2 * word + font.spaceSize + 3 * font.charSpacing + 1);
        assertEquals(2, lines.length);
        assertEquals(0, lines[0][PWPiFont.LINEDATA_INDEX_LEFT]);
        assertEquals(6, lines[0][PWPiFont.LINEDATA_INDEX_RIGHT]);
        assertEquals(8, lines[1][PWPiFont.LINEDATA_INDEX_LEFT]);

        // A newline breaks the line: line two starts at 3, just after the newline at 2.
        lines = font.getLineData("ab\ncd".toCharArray(), 1000);
        assertEquals(2, lines.length);
        assertEquals(3, lines[1][PWPiFont.LINEDATA_INDEX_LEFT]);

        // A word wider than the limit gets a line of its own, chars 2 to 17, and is left wider
        // than the limit rather than split.
        lines = font.getLineData("a abcdefghijklmnop b".toCharArray(), word);
        assertEquals(3, lines.length);
        assertEquals(2, lines[1][PWPiFont.LINEDATA_INDEX_LEFT]);
        assertEquals(17, lines[1][PWPiFont.LINEDATA_INDEX_RIGHT]);
        assertTrue(lines[1][PWPiFont.LINEDATA_WIDTH] > word);
    }

    @Test
    public void textBoxDrawsOnlyTheLinesThatFit() {
        PWPiFont font = LoadResource.smallfont;
        int pitch = font.fontHeight + font.lineSpacing;
        // The box is fontHeight / lineSpacing + 1 line pitches high; with a width of 1, each "a"
        // goes on its own line, more lines than fit, so every pixel below the box must keep the
        // fill colour.
        int height = (font.fontHeight / font.lineSpacing + 1) * pitch;
        Image image = Image.createImage(240, 320);
        Graphics g = image.getGraphics();
        g.setColor(0x123456);
        g.fillRect(0, 0, 240, 320);
        font.drawString(g, "a a a a a a a a a a a a a a a a", 0, 0, 1, height, Graphics.TOP | Graphics.LEFT);
        int[] below = new int[240 * (320 - height)];
        image.getRGB(below, 0, 240, 0, height, 240, 320 - height);
        for (int pixel : below) {
            assertEquals(0x123456, pixel & 0xFFFFFF);
        }
    }

    @Test
    public void transparentImageIsClear() {
        int[] pixel = new int[1];
        // The alpha byte of a pixel in the middle of a new 4 by 4 transparent image must be 0.
        PWScreenToolbox.get().createTransparentImage(4, 4).getRGB(pixel, 0, 1, 2, 2, 1, 1);
        assertEquals(0, pixel[0] >>> 24);
    }

    @Test
    public void animationsWrapOrEnd() {
        Graphics g = Image.createImage(240, 320).getGraphics();
        // With 480 added, 610 gives step 1 just as 130 does.
        assertEquals(0, LoadResource.Coin.drawAnimation(g, 0, 0, 10, 10, 0, true));
        assertEquals(1, LoadResource.Coin.drawAnimation(g, 0, 130, 10, 10, 0, true));
        assertEquals("a cyclical animation wraps", 1, LoadResource.Coin.drawAnimation(g, 0, 480 + 130, 10, 10, 0, true));
        // The break animation shows its last step, 3, at 239 and gives -1 from 240, so it lasts
        // 240 ms; GetGolFramePos still returns the last frame, 3, long after that.
        assertEquals(3, LoadResource.s_block1break.drawAnimation(g, 0, 239, 10, 10, 2, false));
        assertEquals(-1, LoadResource.s_block1break.drawAnimation(g, 0, 240, 10, 10, 2, false));
        assertEquals(3, LoadResource.s_block1break.GetGolFramePos(0, 5000, false));

        PWAnimPlayer player = new PWAnimPlayer(LoadResource.s_block1break);
        // A draw at 1300 comes 300 ms after one at 1000, past the 240 ms that the break lasts.
        player.drawAnimation(g, 0, 1000, 0, 0, false);
        assertFalse(player.isFinish());
        player.drawAnimation(g, 0, 1300, 0, 0, false);
        assertTrue(player.isFinish());
    }

    @Test
    public void endedBreaksAreDroppedAndRunningOnesKept() {
        // The first and third players are drawn at time 0 and the middle one never; after
        // drawDestroyBlockAnim only the middle one remains, and it is removed by hand so that
        // blockArray ends up empty.
        canvas.appState = GameConstants.APPSTATE_MENU;
        Graphics g = Image.createImage(240, 320).getGraphics();
        PWAnimPlayer running = new PWAnimPlayer(LoadResource.s_block1break);
        for (int i = 0; i < 3; i++) {
            PWAnimPlayer player = running;
            if (i != 1) {
                player = new PWAnimPlayer(LoadResource.s_block1break);
                player.drawAnimation(g, 0, 0, 0, 0, false);
            }
            MainCanvas.blockArray.add(canvas.new DestroyBlock(player, i % 2, 0));
        }
        canvas.gameStart = true;
        canvas.drawDestroyBlockAnim(g);
        canvas.gameStart = false;
        assertEquals(1, MainCanvas.blockArray.size);
        assertSame(running, ((MainCanvas.DestroyBlock) MainCanvas.blockArray.get(0)).block);
        MainCanvas.blockArray.remove(0);
    }

    @Test
    public void langDataBreaksLinesAndDropsCarriageReturn() {
        // Each line of the file becomes one entry with its carriage return dropped, and a missing
        // file gives null.
        assertArrayEquals(new String[] {"one\ntwo", "three"}, MainCanvas.loadLangData("crlf.dat"));
        assertNull(MainCanvas.loadLangData("missing.dat"));
    }
}
