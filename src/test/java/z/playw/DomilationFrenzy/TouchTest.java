/*
 * Plays the game on an emulated touch phone by taps alone: choosing a language, turning sound off,
 * scrolling the touch instructions, switching players in the shop, then playing a round to game
 * over. Before each tap, the test waits on the canvas's shared static state (paint time, app
 * state, menu selection). The steps must run in this order, because each screen is reached from
 * the one before.
 */
package z.playw.DomilationFrenzy;

import static org.junit.Assert.*;

import org.junit.Test;

/** The touch text of the instructions and a touch phone (Touch: true) played by taps alone. */
public class TouchTest {

    MainCanvas canvas;

    /** Taps the n-th icon of the row that was painted last. */
    private void tapIcon(int n) throws Exception {
        long painted = MainCanvas.lastPaintTime;
        // The wait for a fresh paint makes PointerStartX, PointerStartY and PointerGap describe
        // the row now on screen.
        Emu.waitFor("a paint", () -> MainCanvas.lastPaintTime > painted);
        Thread.sleep(100);
        // Icons are 40 wide with PointerGap between them, and +20 taps the centre; for example,
        // n=2 with a gap of 10 lands at PointerStartX+120.
        Emu.tap(canvas, canvas.PointerStartX + n * (40 + canvas.PointerGap) + 20, canvas.PointerStartY + 20);
    }

    @Test
    public void tapsPlayTheGame() throws Exception {
        canvas = Emu.start("Touch: true");
        Emu.waitFor("the language screen", () -> canvas.appState == GameConstants.APPSTATE_SOUND);
        tapIcon(3);
        assertEquals(3, Mid.langId);
        tapIcon(1);
        assertFalse(MainCanvas.SoundActive);
        assertEquals(GameConstants.APPSTATE_SPLASH, canvas.appState);
        Emu.tap(canvas, 120, 160);
        assertEquals(GameConstants.APPSTATE_MENU, canvas.appState);

        tapIcon(2);
        assertEquals(GameConstants.MENU_SETTING, MainCanvas.Menu_selection);
        tapIcon(3);
        assertEquals(GameConstants.MENU_SETTING_INFO, MainCanvas.Menu_selection);
        // The shown text must be the touch instruction string wrapped at textAreaW, so the line
        // counts must match.
        assertEquals(LoadResource.mediumfont.getLineData(MainCanvas.lang[Lang.INDEX_TOUCHINSTRUCTION].toCharArray(),
                MainCanvas.textAreaW).length, MainCanvas.lines.length);
        // Holding the pointer low on the screen scrolls the text until it is released.
        canvas.pointerPressed(120, 300);
        Emu.waitFor("the text to scroll", () -> MainCanvas.iScroll > 0);
        canvas.pointerReleased(120, 300);
        Emu.tap(canvas, 230, 315);
        Emu.tap(canvas, 230, 315);
        assertEquals(GameConstants.MENU_MAIN, MainCanvas.Menu_selection);

        tapIcon(1);
        tapIcon(0);
        assertEquals(GameConstants.MENU_SHOP_PLAYER, MainCanvas.Menu_selection);
        Emu.tap(canvas, 230, 170);
        assertEquals(1, MainCanvas.PlayerIndex);
        Emu.tap(canvas, 10, 170);
        assertEquals(0, MainCanvas.PlayerIndex);
        Emu.tap(canvas, 230, 315);
        Emu.tap(canvas, 230, 315);

        tapIcon(0);
        Emu.waitFor("the round", () -> canvas.appState == GameConstants.APPSTATE_GAME);
        // Making every block normal lets the first tap break one, so blockScore reaches 1.
        java.util.Arrays.fill(canvas.s_blockType, GameConstants.NORMAL_BLOCK);
        Emu.tap(canvas, 200, 100);
        assertEquals(1, canvas.s_keyNumber);
        Emu.waitFor("a block to break", () -> canvas.blockScore == 1);
        Emu.tap(canvas, 230, 315);
        assertEquals(GameConstants.GAME_PAUSE, MainCanvas.Game_selection);
        tapIcon(0);
        assertEquals(GameConstants.GAME_PLAY, MainCanvas.Game_selection);

        // Setting the health timer to zero runs the round out to game over.
        canvas.s_healthTimer = 0;
        Emu.waitFor("the game over", () -> canvas.appState == GameConstants.APPSTATE_GAMEOVER);
        Emu.waitFor("the die animation to end", () -> LoadResource.s_PFrenzy.isFinish());
        Emu.tap(canvas, 120, 160 + 4 * LoadResource.mediumfont.fontHeight + 20);
        assertEquals(GameConstants.APPSTATE_PREGAMEADJ, canvas.appState);
    }
}
