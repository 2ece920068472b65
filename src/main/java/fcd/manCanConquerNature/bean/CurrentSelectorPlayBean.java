/*
 * Holds a name and an int play value, with isSelector starting true for every instance made by
 * either constructor.
 */
package fcd.manCanConquerNature.bean;

public class CurrentSelectorPlayBean {
    public boolean isSelector = true;
    public String name;
    public int play;

    public CurrentSelectorPlayBean(String name, int play) {
        this.name = name;
        this.play = play;
    }
    public CurrentSelectorPlayBean() {
        super();
    }
}
