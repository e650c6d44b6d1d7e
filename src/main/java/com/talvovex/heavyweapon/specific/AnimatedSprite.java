/*
 * An actor that shows a row of frames: still on the first one until animate() sets the seconds a
 * frame lasts, then looping through them. It takes the frames as given or cut from a sheet of
 * cols x rows cells, starts at the size of one frame, and draws at its position, size, scale,
 * rotation and colour. It takes no touches: a tap goes to the button it blinks over.
 */
package com.talvovex.heavyweapon.specific;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class AnimatedSprite extends Actor {
	private final TextureRegion[] frames;
	private Animation<TextureRegion> animation;
	private float time;

	public AnimatedSprite(TextureRegion... frames) {
		this.frames = frames;
		setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
		setTouchable(Touchable.disabled);
	}

	public AnimatedSprite(TextureRegion sheet, int cols, int rows) {
		this(cells(sheet.split(sheet.getRegionWidth() / cols, sheet.getRegionHeight() / rows)));
	}

	/** The cells of a split sheet, row by row. */
	private static TextureRegion[] cells(TextureRegion[][] grid) {
		TextureRegion[] cells = new TextureRegion[grid.length * grid[0].length];
		for (int r = 0; r < grid.length; r++) {
			System.arraycopy(grid[r], 0, cells, r * grid[0].length, grid[0].length);
		}
		return cells;
	}

	public void animate(float frameSeconds) {
		animation = new Animation<TextureRegion>(frameSeconds, frames);
		animation.setPlayMode(Animation.PlayMode.LOOP);
		time = 0;
	}

	/** Shows the sprite again (the level hides its gun while the player is down). */
	public void enable() {
		setVisible(true);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion frame = animation == null ? frames[0] : animation.getKeyFrame(time);
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
