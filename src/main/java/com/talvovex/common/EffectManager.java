/*
 * Plays particle effects by name: one pool per registered effect, pooled copies started at a
 * point of the 960x640 view, updated and freed once complete, drawn over the scene.
 */
package com.talvovex.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.Viewport;

public class EffectManager {
	private final ObjectMap<String, ParticleEffectPool> pools = new ObjectMap<String, ParticleEffectPool>();
	private final Array<PooledEffect> effects = new Array<PooledEffect>();
	private final Viewport viewport = Helper.createViewport();
	private SpriteBatch batch;

	/** Registers (or replaces) the effect played under this name. */
	public void addParticle(String name, ParticleEffect effect) {
		pools.put(name, new ParticleEffectPool(effect, 2, 16));
	}

	public void playEffect(String name, float x, float y) {
		ParticleEffectPool pool = pools.get(name);
		if (pool == null) {
			return;
		}
		PooledEffect effect = pool.obtain();
		effect.setPosition(x, y);
		effect.start();
		effects.add(effect);
	}

	public void update(float dt) {
		for (int i = effects.size - 1; i >= 0; i--) {
			PooledEffect effect = effects.get(i);
			effect.update(dt);
			if (effect.isComplete()) {
				effect.free();
				effects.removeIndex(i);
			}
		}
	}

	public void render() {
		if (effects.size == 0) {
			return;
		}
		if (batch == null) {
			batch = new SpriteBatch();
		}
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		viewport.apply();
		batch.setProjectionMatrix(viewport.getCamera().combined);
		batch.begin();
		for (PooledEffect effect : effects) {
			effect.draw(batch);
		}
		batch.end();
	}

	/** Frees every running effect and forgets every name. */
	public void removeParticleAll() {
		for (PooledEffect effect : effects) {
			effect.free();
		}
		effects.clear();
		pools.clear();
	}
}
