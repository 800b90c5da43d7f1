package fr.soldevo.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Préférences côté client uniquement.
 */
public class ModClientConfig {

	public static final ForgeConfigSpec SPEC;

	/** Vitesse de la roulette (1.0 = normale). */
	public static final ForgeConfigSpec.DoubleValue ANIMATION_SPEED;

	/** Si vrai, on saute directement l'animation et on montre la récompense. */
	public static final ForgeConfigSpec.BooleanValue SKIP_ANIMATION;

	/** Joue un son de clic à chaque case qui défile. */
	public static final ForgeConfigSpec.BooleanValue ROULETTE_SOUNDS;

	static {
		// Every define call must come before build() at the end of this block, or that value is
		// not part of SPEC.
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

		// The speed is bounded to 0.25–4.0 and defaults to 1.0.
		ANIMATION_SPEED = builder
				.comment("Vitesse de la roulette (1.0 = normale)")
				.defineInRange("animationSpeed", 1.0, 0.25, 4.0);

		SKIP_ANIMATION = builder
				.comment("Affiche directement la récompense, sans roulette")
				.define("skipAnimation", false);

		ROULETTE_SOUNDS = builder
				.comment("Joue un clic à chaque case qui passe")
				.define("rouletteSounds", true);

		SPEC = builder.build();
	}

	private ModClientConfig() {}

}
