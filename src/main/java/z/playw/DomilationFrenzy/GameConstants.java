/*
 * Constants shared across the game: numeric ids for app states, menus, pause screens, keys, block
 * animations, difficulty levels and block types, a per-difficulty block table, and the player and
 * theme names with their coin and point strings. Code compares the byte ids as plain numbers, so
 * the values within each group must stay distinct. Playername and ThemeName are the only members
 * that read other state: they take their strings from MainCanvas.lang when the interface is
 * initialized.
 */
package z.playw.DomilationFrenzy;

public abstract interface GameConstants {

    public static final byte APPSTATE_LOGOINTRO = 0;
    public static final byte APPSTATE_SOUND = 1;    
    public static final byte APPSTATE_SPLASH = 2;
    public static final byte APPSTATE_MENU = 3;
    public static final byte APPSTATE_PREGAMEADJ = 4;
    public static final byte APPSTATE_GAME = 5;
    public static final byte APPSTATE_GAMEOVER = 6;
    
    
    
    public static final byte MENU_MAIN = 0;
    public static final byte MENU_SHOP = 1;
    public static final byte MENU_SETTING = 2;
    public static final byte MENU_ABOUT = 3;
    public static final byte MENU_MOREGAMES = 4;
    public static final byte MENU_EXIT = 5;
    public static final byte MENU_SETTING_LANG = 6;
    public static final byte MENU_SETTING_RESET = 7;
    public static final byte MENU_SETTING_INFO = 8;
    public static final byte MENU_SHOP_PLAYER = 9;
    public static final byte MENU_SHOP_WORLD = 10;
    public static final byte MENU_SETTING_RESET_CONF = 11;
    public static final byte MENU_EXIT_CONF = 12;    
    
    public static final byte LEFTBUTTON = 0;
    public static final byte RIGHTBUTTON = 1;
    
    public static final byte GAME_PLAY = 0;
    public static final byte GAME_PAUSE = 1;
    
    public static final byte GAME_PAUSE_MAIN = 0;
    public static final byte GAME_PAUSE_RESTART = 1;
    public static final byte GAME_PAUSE_MENUEXIT = 2;
    public static final byte GAME_PAUSE_RESTART_CONF = 3;
    public static final byte GAME_PAUSE_MENUEXIT_CONF = 4;
    
    
    
    /**
     * These equal the character codes of the keypad digits '2', '8', '4', '6' and '5' (50 is '2'),
     * which are the values MIDP Canvas reports for the number keys.
     */
    public static final int UP = 50;
    public static final int DOWN = 56;
    public static final int LEFT = 52;
    public static final int RIGHT = 54;
    public static final int FIRE = 53;
    
    /**
     * These are negative, so they can never collide with the positive digit codes above.
     */
    public static final int S_UP = -1;
    public static final int S_DOWN = -2;
    public static final int S_LEFT = -3;
    public static final int S_RIGHT = -4;
    public static final int S_FIRE = -5;
    
    public static final int LEFT_SOFTKEY = -6;
    public static final int RIGHT_SOFTKEY = -7;
    
    public static final byte KeyPressed = 0;
    public static final byte keyReleased = 1;
    
     //BLOCK ANIMATION STATE
    public static final int ANIM_IDLE = 0;
    public static final int ANIM_HIT = 1;
    public static final int ANIM_DIE = 2;
    public static final int ANIM_SWAP = 3;
    
    /**
     * TOTALBLOCK (6) is a separate constant from TOTAL_BLOCK (4) below, so check which one a loop
     * bound needs.
     */
    public static final int TOTALBLOCK = 6;
    
   //Difficulty Sets
    public static final byte FIRST_LAUNCH = 0;
    public static final byte EASY = 1;
    public static final byte MEDIUM = 2;
    public static final byte MODERATE = 3;
    public static final byte HARD = 4;
    public static final byte RANDOM = 5;
    /**
     * Equals the number of difficulty ids above and the number of rows in
     * blockGenerationProbability.
     */
    public static final byte TOTAL_DIFFICULTY_SET = 6;
    
//BLOCK TYPES    
    public static final byte NORMAL_BLOCK = 0;
    public static final byte RIGHT_OBSTACLE_BLOCK= 1;
    public static final byte LEFT_OBSTACLE_BLOCK = 2;
    public static final byte HARD_BLOCK = 3;
    /**
     * Counts the four block types above. Each row of blockGenerationProbability has one entry per
     * type, indexed by these ids. The filled rows rise to 100, so their entries read as cumulative
     * bounds: for EASY {60,75,90,100} the gaps give 60, 15, 15 and 10 percent.
     */
    public static final byte TOTAL_BLOCK = 4;
//BLOCK SIZES
    public static final byte MAX_BLOCKS_FOR_EACH_SET = 100;
    public static final byte HEIGHT_OF_BLOCK_FOR_SET1 = 60;
    public static final byte HEIGHT_OF_BASEBLOCK_FOR_SET1 = 20;
    public static final byte PLAYERCOINPOSITION_X = 27;
    
//PROBABLITY OF DIFFRENT BLOCK GENERATION IN PERCENTAGES   
    public static final int blockGenerationProbability[][] = {
                                        {70,80,90,100},//FIRST LAUNCH
                                        {60,75,90,100},//EASY
                                        {50,70,90,100},//MEDIUM
                                        {40,65,90,100},//MODERATE
                                        {30,60,90,100},//HARD
                                        {0,0,0,0},//RANDOM
                                        };

    public static final int[] bgLayerTwoY = {50};
    public static final int[] TrainY = {146};
    
    public static final int TotaltrainPart = 3;
    public static final int Totaltrain = 3;
    public static final int NOOFFRAME = 1;
    /**
     * Built from MainCanvas.lang when this interface is first initialized. That table must be
     * filled by then, and a later language change does not alter these six names.
     */
    public static final String[] Playername = {MainCanvas.lang[Lang.INDEX_WORKER],
        MainCanvas.lang[Lang.INDEX_SAMURAI],
        MainCanvas.lang[Lang.INDEX_VIKING],
        MainCanvas.lang[Lang.INDEX_SOLDIER],
        MainCanvas.lang[Lang.INDEX_BIKER],
        MainCanvas.lang[Lang.INDEX_SUMO]
    };
    /**
     * Parallel to Playername, with six entries. The values are stored as text, so any arithmetic
     * on them must parse them first.
     */
    public static final String[] PlayerCoins = {
        "0000",
        "1000",
        "2000",
        "3000",
        "4000",
        "5000"
    };
    public static final String[] ThemeName = {MainCanvas.lang[Lang.INDEX_THEME1],
        MainCanvas.lang[Lang.INDEX_THEME2],
        MainCanvas.lang[Lang.INDEX_THEME3],
        MainCanvas.lang[Lang.INDEX_THEME4]
    };
    /**
     * Parallel to ThemeName and themePoints, with four entries each, stored as text like
     * PlayerCoins.
     */
    public static final String[] themeCoins = {
        "00000",
        "1000",
        "2000",
        "3000"
    };
    public static final String[] themePoints = {
        "000",
        "600",
        "1200",
        "1800"
    };
}
