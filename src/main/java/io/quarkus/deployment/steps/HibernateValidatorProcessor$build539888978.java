/*
 * Builds the validator factory at startup. Nine explainability API classes are loaded and
 * initialized through the thread context class loader. They are gathered with two constraint
 * annotation names and passed, with the generated locale and validator build-time configs, to
 * HibernateValidatorRecorder.initializeValidatorFactory. The factory is stored under proxykey81,
 * which the ArC startup task reads as a bean container listener. If any class fails to load, the
 * error leaves deploy_0 unchecked through rethrow and no factory is stored.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig;
import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.runtime.LocalesBuildTimeConfig;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.HashSet;

public class HibernateValidatorProcessor$build539888978 implements StartupTask {
    public HibernateValidatorProcessor$build539888978() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.build");
        // The argument array is always empty, and deploy_0 never reads it.
        Object[] args = $quarkus$createArray();
        deploy_0(context, args);
    }

    public void deploy_0(StartupContext context, Object[] args) {
        try {
            HibernateValidatorRecorder recorder = new HibernateValidatorRecorder();
            // A HashSet drops duplicates and keeps no insertion order, so the order of the
            // Class.forName calls below does not reach the recorder.
            HashSet classesToValidate = new HashSet();
            // Passing true runs the class's static initializers now, and the class is resolved
            // through the current thread's context class loader rather than this class's loader; a
            // missing class raises ClassNotFoundException, caught at the end.
            Class modelIdentifierClass = Class.forName(
                "org.kie.kogito.explainability.api.ModelIdentifier",
                true,
                Thread.currentThread().getContextClassLoader()
            );
            classesToValidate.add(modelIdentifierClass);
            Class limeRequestClass = Class.forName(
                "org.kie.kogito.explainability.api.LIMEExplainabilityRequest",
                true,
                Thread.currentThread().getContextClassLoader()
            );
            classesToValidate.add(limeRequestClass);
            Class baseRequestClass = Class.forName(
                "org.kie.kogito.explainability.api.BaseExplainabilityRequest",
                true,
                Thread.currentThread().getContextClassLoader()
            );
            classesToValidate.add(baseRequestClass);
            Class baseResultClass = Class.forName(
                "org.kie.kogito.explainability.api.BaseExplainabilityResult",
                true,
                Thread.currentThread().getContextClassLoader()
            );
            classesToValidate.add(baseResultClass);
            Class counterfactualResultClass = Class.forName(
                "org.kie.kogito.explainability.api.CounterfactualExplainabilityResult",
                true,
                Thread.currentThread().getContextClassLoader()
            );
            classesToValidate.add(counterfactualResultClass);
            Class domainRangeClass = Class.forName(
                "org.kie.kogito.explainability.api.CounterfactualDomainRange",
                true,
                Thread.currentThread().getContextClassLoader()
            );
            classesToValidate.add(domainRangeClass);
            Class domainCategoricalClass = Class.forName(
                "org.kie.kogito.explainability.api.CounterfactualDomainCategorical",
                true,
                Thread.currentThread().getContextClassLoader()
            );
            classesToValidate.add(domainCategoricalClass);
            Class limeResultClass = Class.forName(
                "org.kie.kogito.explainability.api.LIMEExplainabilityResult",
                true,
                Thread.currentThread().getContextClassLoader()
            );
            classesToValidate.add(limeResultClass);
            Class counterfactualRequestClass = Class.forName(
                "org.kie.kogito.explainability.api.CounterfactualExplainabilityRequest",
                true,
                Thread.currentThread().getContextClassLoader()
            );
            classesToValidate.add(counterfactualRequestClass);
            // Annotations are named by string here, unlike the classes above, which are loaded.
            HashSet constraintAnnotations = new HashSet();
            constraintAnnotations.add("javax.validation.constraints.NotBlank");
            constraintAnnotations.add("javax.validation.constraints.NotNull");
            // Both configs are read from static fields of the generated Config class rather than
            // created here.
            LocalesBuildTimeConfig localesBuildTimeConfig = Config.LocalesBuildTimeConfig;
            HibernateValidatorBuildTimeConfig hibernateValidatorBuildTimeConfig = Config.HibernateValidatorBuildTimeConfig;
            // Argument order matters: the class set, the annotation names, two fixed false flags,
            // the shutdown context looked up under its class-name key, then the two configs.
            Object validatorFactory = recorder.initializeValidatorFactory(
                classesToValidate,
                constraintAnnotations,
                false,
                false,
                (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"),
                localesBuildTimeConfig,
                hibernateValidatorBuildTimeConfig
            );
            // The ArC startup task reads proxykey81 when it builds its listener list, so this
            // value must be stored before that task runs.
            context.putValue("proxykey81", validatorFactory);
        } catch(Throwable throwable) {
            // Covers ClassNotFoundException and any failure inside the recorder, which propagate
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T)x;
    }
}
