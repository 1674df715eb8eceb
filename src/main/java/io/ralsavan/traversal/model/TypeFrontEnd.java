/*
 * Enumerates input, list, picker, select and upload control kinds as lowercase constants; ordinals
 * follow declaration order, so inserting one shifts every later constant, warning included.
 */
package io.ralsavan.traversal.model;

public enum TypeFrontEnd {
    input_alphabet_number,
    list_airport,
    list_country,
    input_alphabet,
    list_input_alphabet,
    input_number,
    input_phone,
    input,
    input_email,
    picker_date,
    picker_dates,
    picker_datetime,
    select_country,
    select_countries,
    select_airport,
    select_airline,
    select_address,
    list,
    switch_,
    boolean_,
    upload_file,
    upload_files,
    select_state,
    question_input,
    list_input_object,
    input_paragraph,
    input_usa_ssn,
    input_height_usa,
    list_ets_task,

    // last
    warning
}
