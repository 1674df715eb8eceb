package io.ralsavan.traversal;

/**
 * The data-binding compiler's id class: _all is 0 and every bindable property or layout variable
 * has its own id. Ids are in name order, as the compiler gives them; the numbers are the ones the
 * bindings and models already use as literals (a binding's fieldId branch for a property, a
 * setter's notifyPropertyChanged, a setVariable case). Names no literal fixes take a free id in
 * their place in that order, or one above the last (zipCode).
 */
public class BR {
  public static final int _all = 0;
  public static final int address = 2;
  public static final int addressType = 3;
  public static final int aircraft = 4;
  public static final int airline = 5;
  public static final int airlinePhone = 6;
  public static final int arrivalAirportStr = 12;
  public static final int arrivalCity = 13;
  public static final int arrivalCountry = 14;
  public static final int arrivalCountryCode = 15;
  public static final int arrivalGate = 17;
  public static final int arrivalIata = 18;
  public static final int arrivalTerminal = 19;
  public static final int cabin = 23;
  public static final int channelDisplay = 26;
  public static final int city = 28;
  public static final int companyName = 29;
  public static final int connectionFlight = 31;
  public static final int connectionFlightId = 32;
  public static final int countryDisplay = 41;
  public static final int countryOfBirth = 42;
  public static final int countryOfBirthStr = 43;
  public static final int countryStr = 45;
  public static final int currency = 48;
  public static final int departAirportStr = 56;
  public static final int departCity = 57;
  public static final int departCountry = 58;
  public static final int departCountryCode = 59;
  public static final int departGate = 61;
  public static final int departIata = 62;
  public static final int departTerminal = 63;
  public static final int departureAirportStr = 66;
  public static final int email = 77;
  public static final int endDateStr = 79;
  public static final int entryDateStr = 82;
  public static final int exitDateStr = 85;
  public static final int expDateDisplay = 86;
  public static final int flightClass = 89;
  public static final int flightNumber = 90;
  public static final int groupId = 94;
  public static final int layover = 126;
  public static final int luggageWeight = 132;
  public static final int maritalStatusDisplay = 134;
  public static final int numOfLuggage = 142;
  public static final int passengers = 145;
  public static final int phone = 149;
  public static final int plannersStr = 154;
  public static final int purposeStr = 162;
  public static final int residencyDisplay = 170;
  public static final int seats = 176;
  public static final int startDateStr = 188;
  public static final int stateDisplay = 190;
  public static final int statusDisplay = 191;
  public static final int tickets = 192;
  public static final int travelersStr = 200;
  public static final int typeStr = 204;
  public static final int visaCheck = 211;
  public static final int zipCode = 214;
  // Layout variables. The bindings renamed the compiler's variables, so one id is shared by the
  // names its setters now carry: 97 is the click handler (viewModel, presenter, status, ...).
  public static final int contact = 35;
  public static final int title = 37;
  public static final int enabledFlag = 73;
  public static final int presenter = 97;
  public static final int status = 97;
  public static final int viewModel = 97;
  public static final int primary = 155;
  public static final int request = 167;
  public static final int required = 168;
  public static final int labelText = 193;
  public static final int visible = 212;
  public static final int cardTitle = 215;
  public static final int containerHandler = 216;
  public static final int count = 217;
  public static final int currencyCode = 218;
  public static final int editable = 219;
  public static final int flag = 220;
  public static final int isLoading = 221;
  public static final int model = 222;
  public static final int paymentMethod = 223;
  public static final int position = 224;
  public static final int resendRequest = 225;
  public static final int statusText = 226;
  public static final int travelerInfo = 227;
  public static final int visaList = 228;
}
