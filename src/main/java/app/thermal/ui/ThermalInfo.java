/*
 * Pairs a thermal zone's type text with its temperature already scaled to degrees, one per row of
 * ThermalAdapter.
 */
package app.thermal.ui;

public class ThermalInfo {
    public String type;
    public float temp;

    public ThermalInfo(String type, float temp) {
        this.type = type;
        this.temp = temp;
    }

    @Override
    public String toString() {
        return "ThermalInfo{" +
                "type='" + type + '\'' +
                ", temp='" + temp + '\'' +
                '}';
    }
}
