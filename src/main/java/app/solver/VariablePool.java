package app.solver;

/**
 * The solver's variables, indexed by variable id.
 */
public class VariablePool {

    /**
     * Starts with 32 slots; a variable's id indexes this array, so an id must be below its length.
     */
    public SolverVariable[] variables = new SolverVariable[32];
}
