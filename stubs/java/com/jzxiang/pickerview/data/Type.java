// Stand-in for the jzxiang time picker library (served by no registry): what the picker asks for.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
