/*
 * Builds a playable level screen from a 1-based level number. It resets the inherited collections,
 * loads the map file chosen through MAPS, creates the player and picks a music track. It then
 * resets the camera and inventory and registers itself with the game loop before restarting the
 * level. Music loops and plays only when Settings enables it.
 */
package zennoLix;

import artist.Camera;

import com.badlogic.gdx.Gdx;
import com.galvitra.r3nnor.GameScreen;
import com.galvitra.r3nnor.Generate;
import com.galvitra.r3nnor.Player;
import com.galvitra.r3nnor.TestGame;

import java.util.ArrayList;

import ui.Settings;

public class LevelOneScreen extends GameScreen
{

    private TestGame game;

    public LevelOneScreen(TestGame game, int map)
    {

        super(game);

        this.game = game;

        // Account for different array positions.
        currLevelID = map - 1;

        // Initiate the main collections.
        tiles = new ArrayList<>();

        movingTiles = new ArrayList<>(0);

        enemies = new ArrayList<>();

        fireballs = new ArrayList<>();

        // LoadMap fills this screen from the map file and returns the player's start coordinates.
        // The player is created only after that.
        playerStartCoords = Generate.LoadMap(this, MAPS.getMap(map), 56, 537);

        player = new Player(this);

        // Levels one to four each get their own track, and any other number, five to eight
        // included, falls to the default.
        switch (map)
        {
        case MAPS.LEVEL_ONE:

            musicTrack = Gdx.audio.newMusic(Gdx.files.internal("music001.wav"));


            break;
        case MAPS.LEVEL_TWO:

            musicTrack = Gdx.audio.newMusic(Gdx.files.internal("music002.wav"));

            break;
        case MAPS.LEVEL_THREE:

            musicTrack = Gdx.audio.newMusic(Gdx.files.internal("music003.wav"));

            break;
        case MAPS.LEVEL_FOUR:

            musicTrack = Gdx.audio.newMusic(Gdx.files.internal("music004.wav"));

            break;

        // Defaults to first level
        default:

            musicTrack = Gdx.audio.newMusic(Gdx.files.internal("music001.wav"));

            break;
        }

        if (Settings.isMusicOn)
        {
            musicTrack.setLooping(true);
        }

        // Reset camera position.
        camera.tick();
        Camera.x = -Camera.left;
        Camera.y = -Camera.top;

        snowflakes = new ArrayList<>();

        inventory.reset();
        // The screen is swapped in before restartLevel and clickWaiting run on it.
        game.gameLoop.swapScreens(this);

        restartLevel();

        clickWaiting();

        // With music off, the track is still loaded but neither loops nor plays.
        if (Settings.isMusicOn)
        {
            musicTrack.play();

        }

    }

    public void render()
    {
        // Rendering always passes a fixed delta of 1.
        super.render(1f);
    }

    @Override
    public void dispose()
    {
        super.dispose();
    }

}
