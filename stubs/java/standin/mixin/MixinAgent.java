package standin.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

// Stand-in for the mod loader's Mixin service: a Java agent that hands cityf.mixins.json to the
// served Mixin and weaves the stand-in host classes as they load.
public final class MixinAgent implements ClassFileTransformer {
	private final IMixinTransformer transformer;

	private MixinAgent(IMixinTransformer transformer) {
		this.transformer = transformer;
	}

	public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		Mixins.addConfiguration("cityf.mixins.json");
		// Configs are selected only when the DEFAULT phase starts; the method is package-private.
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new MixinAgent(AgentMixinService.factory.createTransformer()));
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		// A mixin aimed at any other package is not applied here. Null leaves the bytes as they
		// were.
		if (name == null || !name.startsWith("net/minecraft/") && !name.startsWith("org/berezka/"))
			return null;
		try {
			String className = name.replace('/', '.');
			return transformer.transformClassBytes(className, className, bytes);
		} catch (Throwable error) {
			// The JVM drops what a transformer throws, so a mixin that fails to apply stops the run here.
			System.err.println("cityf: mixin failed on " + name);
			error.printStackTrace();
			System.exit(1);
			return null;
		}
	}
}
