/*
 * Drives the player character of a tile-based platformer, one update() call per frame. Each update
 * takes a snapshot of the screen's key array and advances the timers. The control routine for the
 * current STATUS then adjusts dx and may switch status, and the matching collision handler moves x
 * and y against screen.tiles, screen.movingTiles and screen.enemies. Airborne height is a
 * closed-form arc built from y0, vy0 and totalT, not an integrated velocity, so every jump, knock
 * or fall first resets those through a setup method. The probes share scratch state: setNext fills
 * nextX and nextY, gatherWits fills tileArrayIndex, and the check methods leave tempTileID,
 * tempMovingTileID, tempEnemyID and collisionType for the caller to read straight after; almost
 * every field is static, so this state is held by the class itself.
 */
package com.galvitra.r3nnor;

import enemies.Enemy;

import toolbox.GridCollision;
import toolbox.Rectz;
import toolbox.TickTock;

import ui.Settings;

/**
 * The collision size sX and sY is inherited rather than declared here; the constructor sets it
 * from _sX and _sY (10 by 16), while the crouch methods change sY alone.
 */
public class Player extends GameObject {

    /**
     * Falling, jumping and knocking all steer with controlsInAir; jumping and knocking share
     * collisionHandlerJumpKnock, while falling uses the gravity-only collisionHandlerFalling.
     */
    public enum STATUS {
        falling,
        jumping,
        standing,
        walking,
        knocking
    }

    /**
     * Horizontal wall-jump speed in pixels per update; it is above MAX_SPEED, and air controls
     * only add speed while dx is below moveX, so a wall jump starts faster than a run.
     */
    private static final float WALL_JUMP_SPEEDX = 9.0f;
    /**
     * Index of the first of six zones overlapping getPMovingRectz this update, or -1 when none
     * does.
     */
    public static int currZone;
    public static int health;
    /**
     * Set by validateTileType or validateTileX whenever a probe box touches a PORTAL_END tile.
     */
    public static boolean finishedLevel = false;
    /**
     * True from the update whose look-ahead predicted a landing until the next update begins.
     */
    public static boolean stopYDown = false;

    /**
     * With one health point, the first hit() that is not absorbed by flashing kills.
     */
    public static final int MAX_HEALTH = 1;
    /**
     * Length of invincibility as checked by TickTock.checkTimer against the start time taken from
     * GameLoop.mRealTime.
     */
    private static final float MAX_INVINCIBLE_TIME = 16.0f;
    /**
     * Sprite size, larger than the 10 by 16 collision box; DRAW_X and DRAW_Y place it relative to
     * x and y.
     */
    public static final float DRAW_SX = 18.0f;
    public static final float DRAW_SY = 21.0f;
    public static float DRAW_X;
    public static float DRAW_Y;

    private static final int BULLET_FIRE_KNOCKBACK = 2;
    private static final float MAX_SPEED = 5.4f;

    private static final float RAGE_SPEED = 5.2f;

    private static final float aY = 800.0f;
    /**
     * Per-update speed change: dxP is added while a direction is held, dxS removed while none is.
     */
    private static final float dxP = 0.8f;
    private static final float dxS = 0.6f;
    private static final float vxKNOCK = 5.0f;
    /**
     * Launch speeds, negative being up; arcs use 400 t², so an arc rises vy0 squared over 1600
     * pixels: 30.25 here, 56.25 for a jump, 25 for a knock, 132.25 for a mushroom and 49 for a
     * wall jump.
     */
    private static final float vyDOUBLE_JUMP = -220.0f;
    private static final float vyJUMP = -300.0f;
    private static final float vyKNOCK = -200.0f;
    private static final float vyMUSHROOM_JUMP = -460.0f;
    private static final float vyWALL_JUMP = -280.0f;

    /**
     * Codes for deathMode; checkDeathTile records dmSpikes, and the constructor starts it at -1.
     */
    public static final int dmEnemy = 0;
    public static final int dmSpikes = 1;
    public static int deathMode;

    /**
     * drawFlashing toggles every 0.25 s for the 2.5 s of flashing, about ten toggles.
     */
    private static final float drawFDuration = 0.25f;
    private static final float flashingDuration = 2.5f;
    /**
     * Top-left of the collision box in pixels; y grows downward, which is why gravity adds to y
     * and launch speeds are negative.
     */
    public static float x;
    public static float y;
    public static float dx;
    public static float dy;
    public static float lastX;
    public static float lastY;
    /**
     * y0, vy0 and totalT define the airborne arc y = y0 + vy0 * totalT + 400 * totalT squared.
     */
    public static float y0;
    public static float camX, camY;
    public static int startX;
    public static int startY;
    /**
     * Probe position set by setNext and read by getMoveRectz.
     */
    public static float nextX, nextY;
    /**
     * Gap from the feet (y + _sY) to the top of the tile the look-ahead expects to land on.
     */
    public static float fDY;
    public static int _sX = 10;
    public static int _sY = 16;
    /**
     * Facing; lastMovingRight keeps it while dx is 0.
     */
    public static boolean movingRight = true;
    public static boolean lastMovingRight = true;
    private static float maxSpeed = MAX_SPEED;
    private static float vy0 = 0f;
    private static float totalT;
    public static boolean canFire = true;
    /**
     * Real time of the last shot; update() restores canFire after WeaponManager.currentReloadTime.
     */
    private static float firingStartTime = 0f;
    public static boolean canThrowGrenade = true;
    /**
     * Grenade cooldown counted in update calls, not time.
     */
    private static int gThrowCount = 0;
    private static int maxGThrowCount = 60;
    private static float invincibleTimer;
    public static boolean crouching = false;
    public static boolean isDead = false;
    public static boolean flashing = false;
    public static boolean drawFlashing = false;
    private static float drawFTimer = 0.0f;
    private static float flashingTimer = 0.0f;
    public static boolean drawLandingClouds = false;
    private static boolean hasDoubleJumped = false;

    public static boolean invincible = false;
    /**
     * Latch so the invincibility start time is taken once per invincible period.
     */
    private static boolean startInvincibleTimer = true;
    private static float tNaught = 0.0f;
    public static boolean keyUp = false;
    public static boolean keyDown = false;
    public static boolean keyLeft = false;
    public static boolean keyRight = false;
    public static boolean keyA = false;
    public static boolean keyB = false;
    /**
     * Raised alongside each status change made here.
     */
    public static boolean changedStatus = false;
    public static STATUS status = STATUS.standing;

    private static int currentRow = 0, currentCol = 0;

    /**
     * Row-major index into screen.tiles of the tile under (x, y), written by gatherWits;
     * checkIntersection leaves it one higher.
     */
    public static int tileArrayIndex = 0;
    /**
     * Scratch results of the latest probe; only the one matching collisionType is current.
     */
    private static int tempTileID = -1;
    private static int tempMovingTileID = -1;
    private static int tempEnemyID = -1;
    private static int collisionType = -1;

    /**
     * jumpCount counts updates since the last jump setup up to maxJumpCount; wall jumps need it
     * full.
     */
    private static final int maxJumpCount = 10;
    private static int jumpCount = 0;
    private static boolean mushroomJumping = false;
    /**
     * True when the wall found by checkIsNearWall is on the player's left.
     */
    private static boolean rightSideOfWall = false;
    public static boolean isNearWall = false;
    public static boolean isWallSliding = false;

    private static final int cTILE = 1;
    private static final int cMOVING_TILE = 2;
    private static final int cENEMY = 3;

    public static boolean treasureChestCollision = false;

    /**
     * Current horizontal speed cap, MAX_SPEED normally and RAGE_SPEED while invincible.
     */
    private static float moveX;
    private static float moveY;

    float aX;
    GameScreen screen;

    /**
     * Sets the box to 10 by 16, full health and the camera anchor at (256, 144), then places the
     * player at the level's start coordinates through reset.
     */
    public Player(GameScreen scr) {
        super(GameScreen.playerStartCoords[0], GameScreen.playerStartCoords[1]);
        screen = scr;
        lastX = x;
        lastY = y;
        sX = _sX;
        sY = _sY;
        moveX = MAX_SPEED;
        moveY = 2;
        camX = 256.0f;
        camY = 144.0f;
        startX = (int) camX;
        startY = (int) camY;

        health = MAX_HEALTH;

        reset(GameScreen.playerStartCoords[0], GameScreen.playerStartCoords[1]);
        currZone = -1;
        deathMode = -1;
        status = STATUS.standing;
    }

    /**
     * Places the player at (ex, why), stopped and standing; timers, health and arc state are left
     * as they are.
     */
    public void reset(int ex, int why) {
        finishedLevel = false;
        x = ex;
        y = why;
        dx = 0.0f;
        dy = 0.0f;
        status = STATUS.standing;
    }

    @Override
    public void update() {
        // Cleared each frame; only the look-ahead in the airborne handlers sets it again.
        stopYDown = false;
        // Refreshes tileArrayIndex from the position left by the previous frame before any probe
        // uses it.
        gatherWits();
        lastX = x;
        lastY = y;

        // Key flags are read once here so every routine in this update sees the same presses.
        getInput();

        // The start time is taken on the first update after invincible turns on, so the period is
        // not extended while it is already running; at its end the cap goes back to MAX_SPEED and
        // GameScreen.cleanUpSnow is raised.
        if (invincible) {
            if (startInvincibleTimer) {
                startInvincibleTimer = false;
                invincibleTimer = (float) GameLoop.mRealTime;
                moveX = RAGE_SPEED;
            }
            if (TickTock.checkTimer(invincibleTimer, MAX_INVINCIBLE_TIME)) {
                startInvincibleTimer = true;
                invincible = false;
                GameScreen.cleanUpSnow = true;
                moveX = MAX_SPEED;
            }
        }

        // Reload ends once the real clock passes firingStartTime plus the weapon's reload time; a
        // dead player does not get canFire back here.
        if (!canFire && !isDead && GameLoop.mRealTime > (firingStartTime + WeaponManager.currentReloadTime)) {
            canFire = true;
        }

        // From a counter of 0 the check sees 61 on the 62nd update and restores the throw; the
        // increment after the reset leaves 1 for the next cooldown.
        if (!canThrowGrenade) {
            if (gThrowCount > maxGThrowCount) {
                canThrowGrenade = true;
                gThrowCount = 0;
            }
            gThrowCount++;
        }

        // First phase: the control routine for the current state adjusts dx and may change status,
        // for example B while standing calls setupJump and switches to jumping.
        switch (status) {
            case standing:
                isNearWall = false;
                // Movement starts at 1 pixel per update; walkingControls adds dxP on later
                // updates.
                if (keyLeft) {
                    if (dx > -1) {
                        dx = -1;
                    } else if (dx > -moveX) {
                        dx -= dxP;
                    }
                    changedStatus = true;
                    status = STATUS.walking;
                } else if (keyRight) {
                    if (dx < 1) {
                        dx = 1;
                    } else if (dx < moveX) {
                        dx += dxP;
                    }
                    changedStatus = true;
                    status = STATUS.walking;
                } else { // no key pressed
                    // Standing with no direction stops at once; gradual slowing exists only in
                    // walkingControls and controlsInAir.
                    dx = 0;
                }

                if (keyB) {
                    setupJump();
                    changedStatus = true;
                    status = STATUS.jumping;
                }
                break;
            case walking:
                isNearWall = false;
                walkingControls();
                break;
            case falling:
                controlsInAir();
                break;
            case jumping:
                controlsInAir();
                break;
            case knocking:
                controlsInAir();
                break;
        }

        // Second phase runs the handler for the status as it is now, so a state chosen above, such
        // as a jump started this frame, is already simulated in this update; the handlers' return
        // values are not used.
        switch (status) {
            case standing:
                if (collisionHandlerStanding()) {
                    // no code
                }
                break;
            case walking:
                collisionHandlerWalking();
                break;
            case falling:
                collisionHandlerFalling();
                break;
            case jumping:
                if (collisionHandlerJumpKnock()) {
                    // no code
                }
                break;
            case knocking:
                if (collisionHandlerJumpKnock()) {
                    // no code
                }
                break;
        }

        // Facing follows the sign of dx and is kept unchanged while dx is 0.
        if (dx > 0) {
            movingRight = true;
            lastMovingRight = movingRight;
        } else if (dx < 0) {
            movingRight = false;
            lastMovingRight = movingRight;
        } else {
            movingRight = lastMovingRight;
        }

        // hit() ignores damage while flashing, so this timer is the grace period after a hit.
        if (flashing) {
            if (GameLoop.mRealTime > flashingTimer + flashingDuration) {
                flashing = false;
            }
            if (GameLoop.mRealTime > drawFTimer + drawFDuration) {
                drawFTimer = (float) GameLoop.mRealTime;
                if (drawFlashing) {
                    drawFlashing = false;
                } else {
                    drawFlashing = true;
                }
            }
        }

        if (!crouching) {
            if (movingRight) {
                // The sprite is offset 4 pixels, (18 - 10) / 2, toward the facing side, and DRAW_Y
                // = y - 5 puts its bottom at y + 16, level with the bottom of the box.
                DRAW_X = (x + (DRAW_SX - _sX) / 2);
            } else {
                DRAW_X = (x - (DRAW_SX - _sX) / 2);
            }
            DRAW_Y = (y - (DRAW_SY - _sY));
        } else {
            // Crouching shifts the sprite left by the full 8-pixel width difference and draws it
            // at y.
            DRAW_X = (x - (DRAW_SX - _sX));
            DRAW_Y = y;
        }

        // update level zone
        currZone = -1;
        Rectz r;
        // Takes the first of six zones overlapping getPMovingRectz and stops; GridCollision.zones
        // must hold at least six entries for these get calls.
        for (int i = 0; i < 6; i++) {
            r = GridCollision.zones.get(i);
            if (getPMovingRectz().intersects(r)) {
                currZone = i;
                break;
            }
        }
    }

    /**
     * Air steering uses the walking acceleration, but a released direction slows dx by dxS down to
     * exactly 0 without a status change; it then updates wall-slide facing and the jumpCount that
     * gates wall jumps.
     */
    private void controlsInAir() {
        if (keyLeft) {
            // The dx <= 0 guard means pressing left while still moving right does not snap to -1;
            // from 3.4, dx runs 2.6, 1.8, 1.0, 0.2, -0.6, then -1.
            if (dx > -1 && dx <= 0) {
                dx = -1;
            } else if (dx > -moveX) {
                dx -= dxP;
            }
        } else if (keyRight) {
            if (dx < 1 && dx >= 0) {
                dx = 1;
            } else if (dx < moveX) {
                dx += dxP;
            }
        } else if (!keyRight && !keyLeft) {
            // decelerate
            if (dx > 0) {
                if (dx - dxS >= 0) {
                    dx -= dxS;
                } else {
                    dx = 0;
                }
            } else if (dx < 0) {
                if (dx + dxS <= 0) {
                    dx += dxS;
                } else {
                    dx = 0;
                }
            }
        }

        // Entering a slide turns the player away from the wall: a wall on the left makes them face
        // right.
        isNearWall = checkIsNearWall();
        if (isNearWall && !isWallSliding) {
            isWallSliding = true;
            if (rightSideOfWall) {
                movingRight = true;
                lastMovingRight = true;
            } else {
                movingRight = false;
                lastMovingRight = false;
            }
        } else if (!isNearWall) {
            isWallSliding = false;
        }

        // A wall jump needs ten updates since the last jump, B held and a wall near, and pushes
        // away from it: a wall on the left calls setupWallJump(1), giving dx = +9.
        if (jumpCount >= maxJumpCount && keyB && isNearWall) {
            if (rightSideOfWall) {
                setupWallJump(1);
            } else {
                setupWallJump(0);
            }
        } else if (jumpCount < maxJumpCount) {
            jumpCount++;
        }
    }

    /**
     * Grounded steering while walking; it is the only routine that returns a walking player to
     * standing, once released speed runs out.
     */
    private void walkingControls() {

        if (keyLeft) {
            // Each held update adds dxP while dx is below moveX, so from rest dx runs 1, 1.8, 2.6,
            // 3.4, 4.2, 5.0, 5.8 and then holds at 5.8 with moveX at 5.4.
            if (dx > -1 && dx <= 0) {
                dx = -1;
            } else if (dx > -moveX) {
                dx -= dxP;
            }

            if (keyB) {
                setupJump();
                changedStatus = true;
                status = STATUS.jumping;
            }

        } else if (keyRight) {
            if (dx < 1 && dx >= 0) {
                dx = 1;
            } else if (dx < moveX) {
                dx += dxP;
            }

            if (keyB) {
                setupJump();
                changedStatus = true;
                status = STATUS.jumping;
            }

        } else if (!keyRight && !keyLeft) {
            // decelerate
            if (dx > 0) {
                // Release slows by dxS per update, and once 0.6 or less remains dx snaps to 0 and
                // the player stands, for example 1.0, then 0.4, then 0; the return skips the jump
                // check in that update.
                if (dx - dxS > 0) {
                    dx -= dxS;
                } else {
                    dx = 0;
                    changedStatus = true;
                    status = STATUS.standing;
                    return;
                }
            } else if (dx < 0) {
                if (dx + dxS < 0) {
                    dx += dxS;
                } else {
                    dx = 0;
                    changedStatus = true;
                    status = STATUS.standing;
                    return;
                }
            }

            // With no direction held, a jump starts from here while dx is still slowing or already
            // 0.
            if (keyB) {
                setupJump();
                changedStatus = true;
                status = STATUS.jumping;
            }
        }
    }

    /**
     * Advances a jump or knock arc one step; returns true when the vertical handler or a death
     * tile settled the frame.
     */
    private boolean collisionHandlerJumpKnock() {
        totalT += GameLoop.mDT;

        if (mushroomJumping) {
            // The mushroom flag lasts 0.33 units of the arc's own clock; landing also clears it.
            if (totalT > .33) {
                mushroomJumping = false;
            }
        }

        // dy is this update's displacement: the arc at the new totalT minus the current y; with
        // vy0 at -300 the apex comes at t = 300 / 800 = 0.375, 56.25 pixels above y0.
        dy = y0 + (vy0 * totalT) + ((float) Math.pow(totalT, 2) * 400.0f) - y;

        // The handler runs only when something is found at y + dy; if it returns false, as after a
        // head bump, the code goes on to horizontal movement and the arc.
        if (checkYAxis(dy) && collisionHandlerJumpingY()) {
            return true;
        } else {
            if (checkXAxis()) { // checkXAxis() sets tempTileID

                // jumpthru tile handler
                if (screen.tiles.get(tempTileID).isJumpThru) {
                    if (dy < 0) {
                        return false;
                    }
                }

                // A damaging wall kills unless invincible, and x still advances by dx.
                if (!invincible && checkDeathTile()) {
                    x += dx;
                    return true;
                } else { // normal tile collision
                    // Hitting a wall while moving right ends the jump: x is set 12 pixels further
                    // left than the wall's x minus the box width and a fall starts; moving left
                    // keeps the jump with x at the wall's right edge, 16 past its x.
                    if (dx > 0) {
                        x = screen.tiles.get(tempTileID).x - sX - 12;
                        dx = 0;
                        GameScreen.hitWall = true;

                        setupFall();
                        changedStatus = true;
                        status = STATUS.falling;
                        return true;

                    } else if (dx < 0) {
                        x = screen.tiles.get(tempTileID).x + 16;
                        dx = 0;
                    }
                }
            }

            // y is recomputed from the arc rather than incremented by dy.
            x += dx;
            y = y0 + (vy0 * totalT) + ((float) Math.pow(totalT, 2) * 400.0f);

            // Descending faster than 4 pixels per update, gatherWits first undoes
            // checkIntersection's one-column shift of tileArrayIndex and catches up with the new
            // position; the next update's displacement is then probed, and a hit sets stopYDown
            // and fDY.
            if (dy > 4) {
                // calculate dy one frame ahead
                gatherWits();
                float futureDY = (y0 + (vy0 * (totalT + (float) GameLoop.mDT))
                        + ((float) Math.pow((totalT + GameLoop.mDT), 2) * 400.0f)) - y;
                if (checkYAxis(futureDY)) {
                    stopYDown = true;
                    fDY = screen.tiles.get(tempTileID).y - y - _sY;
                }
            }

            return false;
        }
    }

    /**
     * Resolves a vertical hit found by checkYAxis; only tile hits are handled, so a moving-tile
     * hit returns false and the jump carries on; true tells the caller not to move the player
     * again.
     */
    private boolean collisionHandlerJumpingY() {
        if (collisionType == cTILE) {
            if (checkDeathTile()) {
                return true;
            } else if (checkMushroomTile()) {
                setupMushroomJump();
                return false;
            } else if (dy < 0) { // bump head for tiles above
                // Head bump: y goes to the tile's bottom edge and the arc restarts at rest from
                // there, so the caller's arc formula keeps y in place this update and a free fall
                // follows.
                y = screen.tiles.get(tempTileID).y + 16;
                dy = 0;
                y0 = y;
                vy0 = 0;
                totalT = 0;
                return false;
            } else { // bump feet for tiles below
                // check if tile is jumpthru
                Tile t = screen.tiles.get(tempTileID);

                if (t.isJumpThru) {
                    // A jump-thru platform is landed on with a downward step from 0 to under 8
                    // pixels only while y + 6 is still above its top; a player already deeper
                    // returns false and passes through, and a step of 8 or more is placed on top
                    // by the code that follows.
                    if (dy >= 0 && dy < 8) {
                        // check if char is within possible clipping range
                        if (y + 6 < t.y) {
                            y = (screen.tiles.get(tempTileID).y) - sY;
                            dy = 0;
                            if (dx != 0) {
                                mushroomJumping = false;
                                x += dx;
                                changedStatus = true;
                                status = STATUS.walking;
                                return true;
                            } else {
                                mushroomJumping = false;
                                changedStatus = true;
                                status = STATUS.standing;
                                return true;
                            }
                        }
                        return false;
                    }
                    // Landing puts the feet on the tile top (y = tile.y - sY); the horizontal
                    // check then chooses between stopping at a wall, standing and walking on.
                    y = (screen.tiles.get(tempTileID).y) - sY;
                    dy = 0;
                    mushroomJumping = false;

                    if (checkXAxis()) {
                        if (!invincible && checkDeathTile()) {
                            return true;
                        } else {
                            if (dx > 0) {
                                x = (screen.tiles.get(tempTileID).x - _sX - 20);
                            } else {
                                x = (screen.tiles.get(tempTileID).x + 16);
                            }
                            dx = 0;
                            changedStatus = true;
                            status = STATUS.standing;
                        }
                    } else { // safe to walk on cloud
                        x += dx;
                        changedStatus = true;
                        status = STATUS.walking;
                    }
                } else {
                    // Solid landing works the same, except that a wall found while landing starts
                    // a fall and returns before the landing clouds.
                    y = (screen.tiles.get(tempTileID).y) - sY;
                    dy = 0;
                    mushroomJumping = false;

                    if (checkXAxis()) {
                        if (!invincible && checkDeathTile()) {
                            return true;
                        } else {
                            if (dx > 0) {
                                x = (screen.tiles.get(tempTileID).x - _sX) - 12;
                                y = (screen.tiles.get(tempTileID).y);
                                GameScreen.hitWall = true;
                            } else {
                                x = (screen.tiles.get(tempTileID).x + 16);
                            }
                            dx = 0;
                            changedStatus = true;
                            setupFall();
                            status = STATUS.falling;
                            return true;
                        }
                    } else {
                        x += dx;
                        changedStatus = true;
                        status = STATUS.walking;
                    }
                }
                // Flags the landing effect for the drawing code.
                drawLandingClouds = true;
                return true;
            }
        }

        return false;
    }

    /**
     * Probes 4 pixels below: with ground it checks for a damaging tile and for enemy contact,
     * without ground it starts a fall.
     */
    private boolean collisionHandlerStanding() {
        if (checkYAxis(4)) { // check for tile below

            if (collisionType == cTILE) {
                if (!invincible && checkDeathTile()) {
                    return true;
                }
            } else if (collisionType == cMOVING_TILE) {
            }

            // checkXAxisEnemies builds its box from nextX and nextY, which checkYAxis(4) just set,
            // so enemies are tested against the box 4 pixels below the player; while invincible
            // the enemy dies instead.
            if (checkXAxisEnemies()) {
                if (invincible) {
                    screen.enemies.get(tempEnemyID).kill(Enemy.KILL_PLAYER_INVINCIBLE);
                } else {
                    hit();
                }
            }

            return false;
        } else { // no tile below, so fall
            // Nothing underfoot: the fall arc starts from the current y.
            setupFall();

            changedStatus = true;
            status = STATUS.falling;
            return true;
        }
    }

    /**
     * Probes 8 pixels below for support, then for blockers in the walking direction, taking the
     * first of walls, moving tiles and enemies.
     */
    private void collisionHandlerWalking() {
        // first check for falling
        if (!checkYAxis(8)) { // check for tile below
            // Walked off an edge: the fall starts and this update's step is kept unless a wall is
            // in the way.
            setupFall();
            if (!checkXAxis()) {
                x += dx;
            }
            changedStatus = true;
            status = STATUS.falling;
        } // end checking for falling

        else {
            if (collisionType == cTILE) {
                if (screen.tiles.get(tempTileID).isJumpThru) {
                    // A jump-thru tile stops holding the player once y + 5 passes its top;
                    // standing on a tile at y 160 gives y 144, and 149 is above 160, so they stay
                    // up.
                    if (5.0f + y > screen.tiles.get(tempTileID).y) {
                        if (!checkXAxis()) {
                            x += dx;
                        }
                        setupFall();
                        changedStatus = true;
                        status = STATUS.falling;
                        return;
                    }
                }
                if (!invincible && checkDeathTile()) {
                    return;
                }
            } else if (collisionType == cMOVING_TILE) {
                // A damaging moving tile underfoot kills through killPlayer, which leaves
                // deathMode unchanged.
                TileMoving tm = screen.movingTiles.get(tempMovingTileID);
                if (tm.doesDamage) {
                    killPlayer();
                    return;
                }
            }

            // A blocking wall puts x flush against it (tile x minus _sX, or tile x plus 16) and
            // stands the player; a damaging wall kills unless invincible.
            if (checkXAxis()) { // checkXAxis() sets tempTileID

                if (!invincible && checkDeathTile()) {
                    return;
                } else {
                    if (dx > 0) {
                        x = screen.tiles.get(tempTileID).x - _sX;
                    } else {
                        x = screen.tiles.get(tempTileID).x + 16;
                    }
                    dx = 0;
                    changedStatus = true;
                    status = STATUS.standing;
                }

            } else if (checkXAxisMovingTiles()) {
                // A moving tile in the way neither blocks nor stops the player; only a damaging
                // one has an effect, and its test box is the one at nextY, 8 pixels below.
                if (screen.movingTiles.get(tempMovingTileID).doesDamage) {
                    killPlayer();
                }

            } else if (checkXAxisEnemies()) {
                // Enemy contact does not block: the step is still taken after the hit or the kill.
                if (invincible) {
                    screen.enemies.get(tempEnemyID).kill(Enemy.KILL_PLAYER_INVINCIBLE);
                } else {
                    hit();
                }
                x += dx;
            } else { // no obstruction, so calculate the next X value
                // Speeds under 1 pixel, such as the 0.4 left by slowing, are not applied.
                if (dx >= 1 || dx <= -1) {
                    x += dx;
                }
            }
        }
    }

    /**
     * Gravity-only fall: horizontal walls first, then the arc y0 + 400 t squared with no launch
     * speed, then landing on tiles or moving tiles.
     */
    private void collisionHandlerFalling() {
        // gravity & next values
        // check X collisions for left and right tiles
        if (checkXAxis()) { // checkXAxis() sets tempTileID
            // A damaging wall kills while x still advances; otherwise x is set against the wall
            // and dx zeroed before the vertical step.
            if (!invincible && checkDeathTile()) {
                x += dx;
                return;
            } else {
                if (dx > 0) {
                    x = screen.tiles.get(tempTileID).x - _sX - 12;
                    GameScreen.hitWall = true;
                } else {
                    x = screen.tiles.get(tempTileID).x + 16;
                }
                dx = 0;
            }
        }

        totalT += GameLoop.mDT;
        // After 0.2 units of totalT the player is 400 * 0.04 = 16 pixels below y0, one tile.
        dy = y0 + ((float) Math.pow(totalT, 2) * 400.0f) - y;

        if (checkYAxis(dy)) {
            if (collisionType == cTILE) {
                if (!invincible && checkDeathTile()) {
                    // Death on a damaging floor leaves y 14 pixels above the tile's top.
                    y = screen.tiles.get(tempTileID).y - 14;
                    return;
                }

                Tile t = screen.tiles.get(tempTileID);
                drawLandingClouds = true;

                // A step under 2 pixels lands only while the feet (y + _sY) are at least 2 pixels
                // above the tile top; otherwise the update ends with no vertical move and the fall
                // clock keeps running.
                if (dy > 0 && dy < 2) {
                    if (!(y + _sY + 2 > t.y)) {
                        dy = 0;
                        y = t.y - sY;

                        if (checkXAxis()) {
                            if (invincible || !checkDeathTile()) {
                                if (dx > 0) {
                                    x = screen.tiles.get(tempTileID).x - _sX;
                                } else {
                                    x = screen.tiles.get(tempTileID).x + 16;
                                }
                                dx = 0;
                                changedStatus = true;
                                status = STATUS.standing;
                            }
                            return;
                        }

                        x += dx;
                        if (dx > 0) {
                            changedStatus = true;
                            status = STATUS.walking;
                        } else {
                            changedStatus = true;
                            status = STATUS.standing;
                        }
                    }
                    return;
                }

                // A normal landing puts the feet on the tile top; a wall beside the landing spot
                // moves x against it and stands the player.
                dy = 0;
                y = t.y - sY;

                if (checkXAxis()) {
                    if (!invincible && checkDeathTile()) {
                        x += dx;
                        return;
                    }
                    if (dx > 0) {
                        x = screen.tiles.get(tempTileID).x - sX;
                    } else {
                        x = screen.tiles.get(tempTileID).x + 16;
                    }
                    dx = 0;
                    changedStatus = true;
                    status = STATUS.standing;
                    return;
                }

                x += dx;
                // Landing while moving right keeps walking; any other dx lands in standing, whose
                // controls switch to walking on the next update if a direction is held.
                if (dx > 0) {
                    changedStatus = true;
                    status = STATUS.walking;
                } else {
                    changedStatus = true;
                    status = STATUS.standing;
                }
                return;
            } else if (collisionType == cMOVING_TILE) {
                // A non-damaging moving tile below does not stop the fall; the code drops to the
                // free-fall step.
                if (checkDeathMovingTile()) {
                    return;
                }
            }
        }

        x += dx;
        // y comes from the arc, not from y += dy.
        y = y0 + ((float) Math.pow(totalT, 2) * 400.0f);

        // Same one-update look-ahead as the jump handler, with the fall arc.
        if (dy > 4) {
            // calculate dy one frame ahead
            gatherWits();
            float futureDY = (y0 + ((float) Math.pow((totalT + GameLoop.mDT), 2) * 400.0f)) - y;
            if (checkYAxis(futureDY)) {
                stopYDown = true;
                fDY = screen.tiles.get(tempTileID).y - y - _sY;
            }
        }
    }

    /**
     * Maps x and y to a column and row of 16-pixel tiles, then to a row-major index: x 40 and y 70
     * on a 100-column map give column 2, row 4 and index 402; positions off the map use index
     * MAP_numOfCols + 2.
     */
    public void gatherWits() {
        currentCol = ((int) x / 16);
        currentRow = ((int) y / 16);

        if (currentCol < GameScreen.MAP_numOfCols && currentCol > -1 && currentRow < GameScreen.MAP_numOfRows
                && currentRow > -1) {
            tileArrayIndex = (currentRow * GameScreen.MAP_numOfCols) + currentCol;
        } else {
            tileArrayIndex = GameScreen.MAP_numOfCols + 2;
        }

        // Pulls an index past the list end back to the last tile, and a negative one to 1.
        if (tileArrayIndex > screen.tiles.size()) {
            tileArrayIndex = screen.tiles.size() - 1;
        } else if (tileArrayIndex < 0) {
            tileArrayIndex = 1;
        }
    }

    /**
     * Adds one health up to MAX_HEALTH; as that is 1, it succeeds only from 0 or less, and returns
     * whether it did.
     */
    public static boolean addHealth() {
        if (health + 1 <= MAX_HEALTH) {
            health++;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Kills at once, regardless of flashing or invincibility, and plays the death sound when sound
     * is on.
     */
    private void killPlayer() {
        isDead = true;
        health = 0;
        if (Settings.isSoundOn) {
            GameScreen.die.play();
        }
    }

    /**
     * Starts the reload clock read by update(); a standing player is pushed 2 pixels opposite
     * their facing unless checkXAxis finds a wall at that offset.
     */
    public void fireBullet() {
        canFire = false;
        firingStartTime = (float) GameLoop.mRealTime;
        if (status == STATUS.standing) {
            if (movingRight) {
                if (!checkXAxis(-BULLET_FIRE_KNOCKBACK)) {
                    x -= BULLET_FIRE_KNOCKBACK;
                } else if (checkDeathTile()) {
                }
            } else {
                if (!checkXAxis(BULLET_FIRE_KNOCKBACK)) {
                    x += BULLET_FIRE_KNOCKBACK;
                } else if (checkDeathTile()) {
                }
            }
        }
    }

    /**
     * Hits during the flashing period are ignored; at MAX_HEALTH 1 the first hit that lands kills
     * and stops firing.
     */
    public void hit() {
        if (!flashing) {
            health--;
            flashing = true;
            flashingTimer = (float) GameLoop.mRealTime;
            drawFTimer = (float) GameLoop.mRealTime;
            if (health < 1) {
                isDead = true;
                canFire = false;
            }
        }
    }

    /**
     * Moves y down 8 as sY becomes 24, so from a height of 32 the bottom edge stays put: y + 8 +
     * 24 equals y + 32.
     */
    private void crouchModeOn() {
        if (!crouching) {
            y += 8;
            sY = 24;
            crouching = true;
        }
    }

    /**
     * Reverses crouchModeOn: y up 8 and sY back to 32.
     */
    private void crouchModeOff() {
        if (crouching) {
            y -= 8;
            sY = 32;
            crouching = false;
        }
    }

    /**
     * Starts a knock-back arc from the current y: b true sends the player left at 5 pixels per
     * update and false right, rising 25 pixels at the apex.
     */
    public void setupKnock(boolean b) {
        y0 = y;
        if (b) {
            aX = -100.0f;
            dx = -vxKNOCK;
        } else {
            aX = 100.0f;
            dx = vxKNOCK;
        }
        vy0 = vyKNOCK;
        totalT = 0;
    }

    /**
     * Starts a jump arc from the current y and zeroes jumpCount, locking wall jumps for the next
     * ten updates.
     */
    private void setupJump() {
        y0 = y;
        vy0 = vyJUMP;
        totalT = 0;
        hasDoubleJumped = false;
        isWallSliding = false;
        jumpCount = 0;
    }

    private void setupDoubleJump() {
        y0 = y;
        vy0 = vyDOUBLE_JUMP;
        totalT = 0;
        hasDoubleJumped = true;
        jumpCount = 0;
    }

    /**
     * direction 0 launches left at 9 pixels per update and any other value right; the arc restarts
     * from the current y.
     */
    private void setupWallJump(int direction) {
        y0 = y;
        vy0 = vyWALL_JUMP;
        if (direction == 0) {
            dx = -WALL_JUMP_SPEEDX;
        } else {
            dx = WALL_JUMP_SPEEDX;
        }
        totalT = 0;
        jumpCount = 0;
    }

    /**
     * The strongest launch; mushroomJumping is cleared after 0.33 or on landing.
     */
    private void setupMushroomJump() {
        y0 = y;
        vy0 = vyMUSHROOM_JUMP;
        mushroomJumping = true;
        totalT = 0;
    }

    /**
     * The fall formula has no vy0 term, so only y0 and totalT are reset.
     */
    private void setupFall() {
        y0 = y;
        totalT = 0;
    }

    private void setNext(float ex, float why) {
        nextX = ex;
        nextY = why;
    }

    /**
     * Reads tempTileID, so it must follow a probe that just set it; a damaging tile kills, stops
     * all motion, records dmSpikes and plays the death sound.
     */
    private boolean checkDeathTile() {
        if (screen.tiles.get(tempTileID).doesDamage) {
            isDead = true;
            health = 0;
            dy = 0;
            dx = 0;
            deathMode = dmSpikes;

            if (Settings.isSoundOn) {
                GameScreen.die.play();
            }
            return true;
        }
        return false;
    }

    /**
     * Like checkDeathTile but for tempMovingTileID, without the sound or a deathMode.
     */
    private boolean checkDeathMovingTile() {
        if (screen.movingTiles.get(tempMovingTileID).doesDamage) {
            isDead = true;
            health = 0;
            dy = 0;
            dx = 0;
            return true;
        }

        return false;
    }

    private boolean checkMushroomTile() {
        return false;
    }

    /**
     * Wall probe at x + dx; it leaves the hit tile in tempTileID, shifts tileArrayIndex, and does
     * not set collisionType.
     */
    private boolean checkXAxis() { // check for wall collisions
        if (checkIntersection()) {
            return true;
        }
        return false;
    }

    /**
     * Probes at a fixed offset by lending it to dx, which is restored whether or not a wall is
     * hit.
     */
    private boolean checkXAxis(int nextX) { // check for wall collisions at an x offset
        setNext(x + nextX, y);
        float lastDX = dx;
        dx = nextX; // checkIntersection tests x + dx
        boolean hit = checkIntersection();
        dx = lastDX;
        return hit;
    }

    /**
     * The first visible (drawIt) moving tile intersecting the box at nextX and nextY wins.
     */
    private boolean checkXAxisMovingTiles() {
        Rectz tempRectz = getMoveRectz();
        TileMoving tm;

        for (int i = 0; i < screen.movingTiles.size(); i++) {
            tm = screen.movingTiles.get(i);

            if (tm.drawIt) {
                if (tempRectz.intersects(tm.rectangle)) {
                    tempMovingTileID = i;
                    collisionType = cMOVING_TILE;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first visible enemy intersecting the box at nextX and nextY wins; its index goes to
     * tempEnemyID.
     */
    private boolean checkXAxisEnemies() {
        Rectz tempRectz = getMoveRectz();
        Enemy e;
        for (int i = 0; i < screen.enemies.size(); i++) {
            e = screen.enemies.get(i);
            if (e.drawIt) {
                if (tempRectz.intersects(e.rectangle)) {
                    tempEnemyID = i;
                    collisionType = cENEMY;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Vertical probe at y + offset: static tiles first, moving tiles only when no static tile is
     * found; a pass-thru hit returns false without checking moving tiles, and collisionType says
     * which scratch index is valid.
     */
    private boolean checkYAxis(float theNextY) {
        setNext(x, y + theNextY);

        if (checkTileCollisionY()) {
            Tile t = screen.tiles.get(tempTileID);
            if (t.isPassThru) {
                return false;
            }
            if (t.isJumpThru) {
                if (dy < 0) {
                    return false;
                } else {
                    collisionType = cTILE;
                    return true;
                }
            }
            collisionType = cTILE;
            return true;
        } else if (checkMovingTileCollisionY()) {
            collisionType = cMOVING_TILE;
            return true;
        }

        return false;
    }

    /**
     * Searches up to thirteen tiles near tileArrayIndex in a fixed order, keeping the first that
     * blocks the probe box; if none does and the player is not moving up, it retries with a box
     * one body-height lower, then with the current box against the player's own tile and its side
     * neighbours.
     */
    private boolean checkTileCollisionY() {
        boolean wasFound = false;
        Rectz tempRectz;

        // Four, five and six are the row of tileArrayIndex (left, centre, right), seven the tile
        // above, twelve and thirteen two columns away.
        int idFour = tileArrayIndex - 1;
        int idFive = tileArrayIndex;
        int idSix = tileArrayIndex + 1;
        int idSeven = tileArrayIndex - GameScreen.MAP_numOfCols;
        // Eight and nine look two rows down, falling back to one row down when that deeper tile
        // damages.
        int idEight = tileArrayIndex + (GameScreen.MAP_numOfCols * 2);
        if (idEight < screen.tiles.size() && screen.tiles.get(idEight).doesDamage) {
            idEight = tileArrayIndex + GameScreen.MAP_numOfCols;
        }
        int idNine = tileArrayIndex + (GameScreen.MAP_numOfCols * 2) + 1;
        if (idNine < screen.tiles.size() && screen.tiles.get(idNine).doesDamage) {
            idNine = tileArrayIndex + GameScreen.MAP_numOfCols + 1;
        }
        int idTwelve = tileArrayIndex - 2;
        int idThirteen = tileArrayIndex + 2;

        // Indices that fail these range checks are replaced by fixed low indices.
        if (idSeven < 0 || idSeven > screen.tiles.size()) {
            idSeven = 2;
        }

        if (idEight < 0 || idEight >= screen.tiles.size()) {
            idEight = 3;
        }

        if (idNine < 0 || idNine >= screen.tiles.size()) {
            idNine = 4;
        }

        if (idTwelve < 0 || idTwelve > screen.tiles.size()) {
            idTwelve = 5;
        }

        int idTwo;
        // idTwo is the tile straight above when moving up, otherwise straight below; one, three,
        // ten and eleven flank it by one and two columns.
        if (dy < 0) {
            idTwo = tileArrayIndex - GameScreen.MAP_numOfCols;
        } else {
            idTwo = tileArrayIndex + GameScreen.MAP_numOfCols;
        }

        // Clamping to size - 5 or 5 keeps the flanking indices at plus or minus 2 inside the list:
        // size - 3 at most, 3 at least.
        if (idTwo >= screen.tiles.size()) {
            idTwo = screen.tiles.size() - 5;
        } else if (idTwo < 0) {
            idTwo = 5;
        }

        int idOne = idTwo - 1;
        int idThree = idTwo + 1;
        int idTen = idTwo - 2;
        int idEleven = idTwo + 2;

        tempRectz = getMoveRectz();
        Tile tOne = screen.tiles.get(idOne);
        Tile tTwo = screen.tiles.get(idTwo);
        Tile tThree = screen.tiles.get(idThree);
        Tile tFour = screen.tiles.get(idFour);
        Tile tFive = screen.tiles.get(idFive);
        Tile tSix = screen.tiles.get(idSix);
        Tile tSeven = screen.tiles.get(idSeven);
        Tile tEight = screen.tiles.get(idEight);
        Tile tNine = screen.tiles.get(idNine);
        Tile tTen = screen.tiles.get(idTen);
        Tile tEleven = screen.tiles.get(idEleven);
        Tile tTwelve = screen.tiles.get(idTwelve);
        Tile tThirteen = screen.tiles.get(idThirteen);

        // The first match wins, so the tiles beside idTwo are preferred over the player's own row.
        if (validateTileType(tempRectz, tOne)) {
            tempTileID = idOne;
            wasFound = true;
        } else if (validateTileType(tempRectz, tTwo)) {
            tempTileID = idTwo;
            wasFound = true;
        } else if (validateTileType(tempRectz, tThree)) {
            tempTileID = idThree;
            wasFound = true;
        } else if (validateTileType(tempRectz, tFour)) {
            tempTileID = idFour;
            wasFound = true;
        } else if (validateTileType(tempRectz, tFive)) {
            tempTileID = idFive;
            wasFound = true;
        } else if (validateTileType(tempRectz, tSix)) {
            tempTileID = idSix;
            wasFound = true;
        } else if (validateTileType(tempRectz, tSeven)) {
            tempTileID = idSeven;
            wasFound = true;
        } else if (validateTileType(tempRectz, tEight)) {
            tempTileID = idEight;
            wasFound = true;
        } else if (validateTileType(tempRectz, tNine)) {
            tempTileID = idNine;
            wasFound = true;
        } else if (validateTileType(tempRectz, tTen)) {
            tempTileID = idTen;
            wasFound = true;
        } else if (validateTileType(tempRectz, tEleven)) {
            tempTileID = idEleven;
            wasFound = true;
        } else if (validateTileType(tempRectz, tTwelve)) {
            tempTileID = idTwelve;
            wasFound = true;
        } else if (validateTileType(tempRectz, tThirteen)) {
            tempTileID = idThirteen;
            wasFound = true;
        } else if (dy < 0) {
            // Moving up, there is no second look.
            return false;
        } else {

            // Second pass with the box one body-height below the player.
            tempRectz = getOneDownRectz();
            // check down tiles
            if (validateTileType(tempRectz, tOne)) {
                tempTileID = idOne;
                wasFound = true;
            } else if (validateTileType(tempRectz, tTwo)) {
                tempTileID = idTwo;
                wasFound = true;
            } else if (validateTileType(tempRectz, tThree)) {
                tempTileID = idThree;
                wasFound = true;
            } else if (validateTileType(tempRectz, tFour)) {
                tempTileID = idFour;
                wasFound = true;
            } else if (validateTileType(tempRectz, tFive)) {
                tempTileID = idFive;
                wasFound = true;
            } else if (validateTileType(tempRectz, tSix)) {
                tempTileID = idSix;
                wasFound = true;
            } else if (validateTileType(tempRectz, tSeven)) {
                tempTileID = idSeven;
                wasFound = true;
            } else if (validateTileType(tempRectz, tEight)) {
                tempTileID = idEight;
                wasFound = true;
            } else if (validateTileType(tempRectz, tNine)) {
                tempTileID = idNine;
                wasFound = true;
            } else if (validateTileType(tempRectz, tTen)) {
                tempTileID = idTen;
                wasFound = true;
            } else if (validateTileType(tempRectz, tEleven)) {
                tempTileID = idEleven;
                wasFound = true;
            } else if (validateTileType(tempRectz, tTwelve)) {
                tempTileID = idTwelve;
                wasFound = true;
            } else if (validateTileType(tempRectz, tThirteen)) {
                tempTileID = idThirteen;
                wasFound = true;
            } else { // no tile one down found, check the current position

                // Last pass with the current box: centre tile first, then left, then right.
                tempRectz = getCurrRectz();

                if (validateTileType(tempRectz, tFive)) {
                    tempTileID = idFive;
                    wasFound = true;
                } else if (validateTileType(tempRectz, tFour)) {
                    tempTileID = idFour;
                    wasFound = true;
                } else if (validateTileType(tempRectz, tSix)) {
                    tempTileID = idSix;
                    wasFound = true;
                }
            }
        }

        return wasFound;
    }

    /**
     * A tile counts when it is not blank, intersects the box, and is not a jump-thru met while
     * moving up; touching a PORTAL_END sets finishedLevel during the probe itself, before any
     * landing is decided.
     */
    private boolean validateTileType(Rectz pRectz, Tile t) {
        if (!t.isJumpThru || (t.isJumpThru && dy >= 0)) {
            if (t.type != Tile.BLANK_TILE) {
                if (pRectz.intersects(t.rectangle)) {
                    if (t.type == Tile.PORTAL_END) {
                        finishedLevel = true;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * collisionType is left for checkYAxis to set.
     */
    private boolean checkMovingTileCollisionY() {
        Rectz pRectz = getMoveRectz();
        TileMoving tm;
        for (int i = 0; i < screen.movingTiles.size(); i++) {
            tm = screen.movingTiles.get(i);
            if (tm.drawIt) {
                if (pRectz.intersects(tm.rectangle)) {
                    tempMovingTileID = i;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Looks 4 pixels past the left edge against the tile left of tileArrayIndex, then 4 pixels
     * past the right edge against the tile to its right; a left-side find sets rightSideOfWall.
     */
    private boolean checkIsNearWall() {
        setNext((x - 4), y); // check 4 pixels to left

        // check left side for appropriate wall
        if (checkWallJumpIntersection(tileArrayIndex - 1)) {
            rightSideOfWall = true;
            return true;
        }

        setNext((x + _sX + 4), y); // check 4 pixels to right side
        if (checkWallJumpIntersection(tileArrayIndex + 1)) {
            rightSideOfWall = false;
            return true;
        }

        return false; // no wall found
    }

    private boolean checkWallJumpIntersection(int indexToCheck) {

        return false;
    }

    /**
     * Horizontal wall probe over four tiles near the position, recording the first blocking one in
     * tempTileID.
     */
    private boolean checkIntersection() { // checks to the left and right
        Rectz tempRectz;

        // The box is trimmed to sY - 4, leaving the bottom 4 pixels of the body out of the wall
        // test; with dx 0 it is shifted 6 pixels right.
        if (dx != 0) { // checks a modified rectangle for intersection
            tempRectz = new Rectz((int) (x + dx), (int) y, sX, sY - 4);
        } else {
            tempRectz = new Rectz((int) x + 6, (int) y, sX, sY - 4);
        }

        // gatherWits here overwrites tileArrayIndex, which later probes in the same update then
        // read.
        gatherWits();

        // After this increment tile one is one column right of the tile under x and tile two is
        // two columns right.
        tileArrayIndex++;
        int tileIdOne;
        int tileIdTwo;
        int tileIdThree;
        int tileIdFour;

        tileIdOne = tileArrayIndex; // center
        tileIdTwo = tileArrayIndex + 1; // right
        // Tiles three and four come from the row above when rising and from the row below
        // otherwise.
        if (dy < 0) { // moving up
            tileIdThree = tileArrayIndex - GameScreen.MAP_numOfCols + 1; // top right
            tileIdFour = tileArrayIndex - GameScreen.MAP_numOfCols; // top
        } else { // moving down
            tileIdThree = tileArrayIndex + GameScreen.MAP_numOfCols + 1; // bottom right
            tileIdFour = tileArrayIndex + GameScreen.MAP_numOfCols; // bottom
        }
        // Only these two vertical neighbours are checked against the list end, falling back to
        // fixed low indices.
        if (tileIdThree >= screen.tiles.size()) { // below the map
            tileIdThree = 3;
        }
        if (tileIdFour >= screen.tiles.size()) {
            tileIdFour = 4;
        }

        Tile tOne = screen.tiles.get(tileIdOne);
        Tile tTwo = screen.tiles.get(tileIdTwo);
        Tile tThree = screen.tiles.get(tileIdThree);
        Tile tFour = screen.tiles.get(tileIdFour);

        if (validateTileX(tempRectz, tOne)) {
            tempTileID = tileIdOne;
        } else if (validateTileX(tempRectz, tTwo)) {
            tempTileID = tileIdTwo;
        } else if (validateTileX(tempRectz, tThree)) {
            tempTileID = tileIdThree;
        } else if (validateTileX(tempRectz, tFour)) {
            tempTileID = tileIdFour;
        } else {
            return false;
        }

        return true;
    }

    /**
     * A wall is any tile that is neither pass-thru nor jump-thru, not blank, and intersects the
     * box, so jump-thru platforms never block sideways; PORTAL_END sets finishedLevel here too.
     */
    private boolean validateTileX(Rectz playerRect, Tile t) {
        if (!t.isPassThru && !t.isJumpThru) {
            if (t.type != Tile.BLANK_TILE && playerRect.intersects(t.rectangle)) {
                if (t.type == Tile.PORTAL_END) {
                    finishedLevel = true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * keyB is the jump button for the control routines; keyUp, keyDown and keyA are only recorded.
     */
    private void getInput() {
        if (screen.keys[GameScreen.kUP] == true) {
            keyUp = true;
        } else {
            keyUp = false;
        }

        if (screen.keys[GameScreen.kDOWN] == true) {
            keyDown = true;
        } else {
            keyDown = false;
        }

        if (screen.keys[GameScreen.kLEFT] == true) {
            keyLeft = true;
        } else {
            keyLeft = false;
        }

        if (screen.keys[GameScreen.kRIGHT] == true) {
            keyRight = true;
        } else {
            keyRight = false;
        }

        if (screen.keys[GameScreen.kA] == true) {
            keyA = true;
        } else {
            keyA = false;
        }

        if (screen.keys[GameScreen.kB] == true) {
            keyB = true;
            // jump
        } else {
            keyB = false;
        }
    }

    /**
     * Box at the probe position from setNext, one pixel further right when facing left.
     */
    public Rectz getMoveRectz() { // returns future rectangle
        if (movingRight) {
            return new Rectz((int) nextX, (int) nextY, sX, sY);
        } else {
            return new Rectz((int) nextX + 1, (int) nextY, sX, sY);
        }
    }

    /**
     * Box for zone detection, offset 9 pixels right when facing right and 1 pixel when facing
     * left; it ignores nextX and nextY.
     */
    public static Rectz getPMovingRectz() {
        if (movingRight) {
            return new Rectz((int) x + 9, (int) y, _sX, _sY);
        } else {
            return new Rectz((int) x + 1, (int) y, _sX, _sY);
        }
    }

    /**
     * Box one body-height (_sY) below the player, used by the second pass of checkTileCollisionY.
     */
    private static Rectz getOneDownRectz() {
        if (movingRight) {
            return new Rectz((int) x, (int) y + _sY, _sX, _sY);
        } else {
            return new Rectz((int) x + 1, (int) y + _sY, _sX, _sY);
        }
    }

    private static Rectz getCurrRectz() {
        if (movingRight) {
            return new Rectz((int) x, (int) y, _sX, _sY);
        } else {
            return new Rectz((int) x + 1, (int) y + _sY, _sX, _sY);
        }
    }
}
