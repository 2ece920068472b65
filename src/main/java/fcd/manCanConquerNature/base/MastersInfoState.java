/*
 * Integer codes for sport type (0 none, 1 football, 2 basketball) and prediction award status: -1
 * initial, 0 fail, 1 win.
 */
package fcd.manCanConquerNature.base;

public class MastersInfoState {
    public static final int SportTypeNone               = 0;
    public static final int SportTypeFootball             = 1;
    public static final int SportTypeBasketball           = 2;

    public static final int PredictAwardStatusInit       = -1;
    public static final int PredictAwardStatusFail       = 0;
    public static final int PredictAwardStatusWin        = 1;
}
