// Stand-in for the TimePickerDialog library (com.jzxiang.pickerview): only the members this app calls.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
