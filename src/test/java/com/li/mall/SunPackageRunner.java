package com.li.mall;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's sandbox never loads classes whose names start with "sun." itself, so the rich-text
 * editor's classes (package sun.bob.pooredit, named by the app) would link against the JVM's
 * Android classes instead of the sandbox's. This runner lets the sandbox load that package (its R
 * still comes from the class path, as every R does).
 */
public class SunPackageRunner extends RobolectricTestRunner {

    private static final String EDITOR = "sun.bob.pooredit.";

    public SunPackageRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
                b.instrumentedPackages, b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire,
                b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                boolean editorClass = name.startsWith(EDITOR) && !name.equals(EDITOR + "R")
                        && !name.startsWith(EDITOR + "R$");
                return editorClass || super.shouldAcquire(name);
            }
        };
    }
}
