package org.melmelio.ovf.modeler.ui.details.context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.melmelio.ovf.modeler.ui.inspect.analyzer.Analyzer;

/**
 * Forwards every MachineContext call to the delegate and re-runs the analyzer after the calls
 * that change the model, so the warning stacks follow the edits. Reads never re-run it: the
 * analyzer's machine inspectors read through this same handler, and would recurse.
 */
public class AnalyzableMachineContextInvocationHandler implements InvocationHandler {

    private final DefaultMachineContext delegate;

    private final Analyzer analyzer;

    public AnalyzableMachineContextInvocationHandler(final DefaultMachineContext delegate, final Analyzer analyzer) {
        this.delegate = delegate;
        this.analyzer = analyzer;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        final Object result;
        try {
            result = method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (isChange(method, args)) {
            analyzer.analyze();
        }
        return result;
    }

    /**
     * set*, add*, remove*, update*, deleteVirtualSystem and getVirtualSystem(true), which creates
     * a missing virtual system.
     */
    private static boolean isChange(final Method method, final Object[] args) {
        final String name = method.getName();
        return name.startsWith("set") || name.startsWith("add") || name.startsWith("remove")
                || name.startsWith("update") || name.equals("deleteVirtualSystem")
                || (name.equals("getVirtualSystem") && args != null && Boolean.TRUE.equals(args[0]));
    }

}
