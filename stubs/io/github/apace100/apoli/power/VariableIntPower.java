package io.github.apace100.apoli.power;

/** Stand-in for Apoli's VariableIntPower: a power that holds a whole number, such as mana. */
public class VariableIntPower extends Power {
    private int value;

    public VariableIntPower(PowerType type, int startValue) {
        super(type);
        value = startValue;
    }

    public int getValue() { return value; }

    public void setValue(int value) { this.value = value; }
}
