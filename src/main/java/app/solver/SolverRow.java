package app.solver;

/**
 * A solver row: the variable it defines and the linear expression of the other variables.
 */
public class SolverRow {

    public SolverVariable variable;
    /**
     * Terms are read by index, from 0 to getSize() - 1, with getVariableAt and valueAt giving each
     * variable and its coefficient.
     */
    public RowVariables variables;

    /**
     * The variables of a row with their coefficients.
     */
    public interface RowVariables {
        int getSize();

        SolverVariable getVariableAt(int index);

        float valueAt(int index);

        float getVariableValue(SolverVariable variable);

        boolean containsVariable(SolverVariable variable);

        void put(SolverVariable variable, float value);

        void addOrRemove(SolverVariable variable, float value, boolean removeFromDefinition);

        float remove(SolverVariable variable, boolean removeFromDefinition);

        void clear();

        float updateFromRow(SolverRow definition, boolean removeFromDefinition);

        void divideByAmount(float amount);

        void negate();
    }
}
