package z.playw.DomilationFrenzy;

import static org.junit.Assert.*;

import org.junit.Test;

/** The JAD's Cheat property unlocks every player and world at start. */
public class HostPropertiesTest {

    @Test
    public void cheatUnlocksAll() throws Exception {
        Emu.start("Cheat: on");
        for (int i = 0; i < 6; i++) {
            assertEquals(1, MainCanvas.PlayerUnlockIndex[i]);
        }
        for (int i = 0; i < 4; i++) {
            assertEquals(1, MainCanvas.ThemeUnlockIndex[i]);
        }
    }
}
