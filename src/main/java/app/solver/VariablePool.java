package app.solver;

/**
 * The solver's variables, held in a {@code SolverVariable[]} indexed by variable id.
 */
public class VariablePool {

    public Object variables = new SolverVariable[32];
}
