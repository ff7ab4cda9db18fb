/*
 * Tests a sparse row of variable coefficients whose variables are registered in a shared pool by
 * id. The row keeps its entries in id order, removes an entry whose value becomes zero, keeps each
 * variable's list of rows in step, and substitutes a row definition for its variable.
 */
package app.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayRowVariablesTest {

    private final VariablePool pool = new VariablePool();

    /**
     * Registers the variable at its id in the pool so the row can find it by id; the id must lie
     * within the pool's array.
     */
    private SolverVariable variable(int id) {
        SolverVariable v = new SolverVariable();
        v.id = id;
        pool.variables[id] = v;
        return v;
    }

    @Test
    public void valuesArePutAddedAndRemovedInIdOrder() {
        SolverRow row = new SolverRow();
        ArrayRowVariables vars = new ArrayRowVariables(row, pool);
        // Inserted with ids 3, 1 and 2, but read back in the order 1, 2, 3.
        SolverVariable a = variable(3), b = variable(1), c = variable(2);
        vars.put(a, 2f);
        vars.put(b, 5f);
        vars.addOrRemove(c, 1f, true);
        assertEquals(3, vars.getSize());
        assertSame(b, vars.getVariableAt(0));
        assertSame(c, vars.getVariableAt(1));
        assertEquals(2f, vars.valueAt(2), 0f);

        // Adding -1 to c's value of 1 gives zero, which removes c and drops the row from c's rows.
        vars.addOrRemove(c, -1f, true);
        assertFalse(vars.containsVariable(c));
        assertFalse(c.rows.contains(row));
        assertEquals(5f, vars.remove(b, true), 0f);
        // Putting zero removes a, so the row ends up empty.
        vars.put(a, 0f);
        assertEquals(0, vars.getSize());
    }

    @Test
    public void aRowDefinitionIsSubstituted() {
        SolverVariable x = variable(0), y = variable(1), z = variable(2);
        SolverRow definition = new SolverRow();
        definition.variable = x;
        definition.variables = new ArrayRowVariables(definition, pool);
        definition.variables.put(y, 2f);

        SolverRow row = new SolverRow();
        ArrayRowVariables vars = new ArrayRowVariables(row, pool);
        vars.put(x, 3f);
        vars.put(z, 1f);
        // Substituting x = 2y turns 3x into 6y; the call returns x's removed coefficient, 3, and
        // leaves z as it was.
        assertEquals(3f, vars.updateFromRow(definition, true), 0f);
        assertFalse(vars.containsVariable(x));
        assertEquals(6f, vars.getVariableValue(y), 0f);
        // Negating and then halving takes y's value from 6 to -6 to -3.
        vars.negate();
        vars.divideByAmount(2f);
        assertEquals(-3f, vars.getVariableValue(y), 0f);
        assertTrue(y.rows.contains(row));
    }
}
