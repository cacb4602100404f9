/*
 * Turns a weather forecast response and the user's display settings into the state a forecast
 * screen shows, and drives fetching through coroutines tied to the ViewModel's scope. The
 * constructor launches two RefreshJob coroutines. refresh() cancels the fetch held in task, clears
 * an error state back to Idle, then hands the current locationFlow value to a StateCollector.
 * Screen state lives in stateFlow, which uiStateFlow exposes as the very same object. buildState
 * uses its arguments plus context for string resources, and builds the current conditions, a
 * 24-slot hourly strip and one entry per forecast day, putting dash placeholders wherever a value
 * is missing.
 */
package app.forecast;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.antonnikitin.solunarforecast.R;

import network.WeatherRepository;

import app.dispatch.WeatherFormatKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.math.MathKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.DisplaySettings;

import model.DistanceUnit;

import weather.Condition;
import weather.Current;
import weather.DailyForecasts;
import weather.Day;
import weather.ForecastDay;
import weather.ForecastWeatherResponse;
import weather.Hour;
import weather.Location;

public final class ForecastViewModel extends ViewModel {

    public final WeatherRepository repository;
    public final StateFlow settingsFlow;
    public final StateFlow locationFlow;
    public final Context context;
    public final MutableStateFlow loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * Starts as Idle; refresh() puts it back to Idle when it holds an ErrorState.
     */
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(Idle.INSTANCE);

    /**
     * Same instance as stateFlow, so any value set through either is seen by collectors of both.
     */
    public final MutableStateFlow uiStateFlow = stateFlow;
    public ForecastWeatherResponse forecast;
    public final String apiKey = "YOUR_API_KEY";
    // The last fetch that a location launched
    public Job task;

    /**
     * The fields are assigned before the two launches because each RefreshJob receives this. Both
     * coroutines run in viewModelScope, so they are cancelled when the ViewModel is cleared.
     */
    public ForecastViewModel(WeatherRepository repository, StateFlow settingsFlow, StateFlow locationFlow, Context context) {
        this.repository = repository;
        this.settingsFlow = settingsFlow;
        this.locationFlow = locationFlow;
        this.context = context;

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshJob(this, null, 1));

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshJob(this, null, 0));
    }

    /** Fetches the forecast of the current place again; an error gives way to loading meanwhile. */
    public final void refresh() {
        // Cancelling first asks the previous fetch to stop before a new one starts for the same
        // location.
        cancel();
        // Only an error is cleared; a Ready state stays on screen while the new fetch runs.
        if (stateFlow.getValue() instanceof ErrorState) stateFlow.setValue(Idle.INSTANCE);
        // The latest location is passed in directly, because a StateFlow does not emit again while
        // its value is unchanged, so waiting on locationFlow would not trigger a new fetch.
        new StateCollector(this, 1).emit(locationFlow.getValue(), null);
    }

    /** Stops the running fetch. */
    public final void cancel() {
        // task is null until a fetch has been launched, and cancelling a job that already finished
        // has no effect.
        if (task != null) task.cancel(null);
    }

    /**
     * Builds the whole screen state. A missing field becomes a dash placeholder rather than
     * failing.
     */
    public final Ready buildState(ForecastWeatherResponse response, DisplaySettings settings) {
        int distanceUnit = settings.getDistanceUnit();
        // A null response still yields Ready, built from the empty weather placeholder, not an
        // error. distanceUnit is only used later for hourly and daily visibility.
        if (response == null) return new Ready(WeatherUiKt.emptyWeather());

        String empty = "--";

        Current current = response.getCurrent();
        DailyForecasts daily = response.getForecast();
        List forecastDays;
        ForecastDay firstDay;
        Day today;
        // today is the first forecast day's Day. It is null when the forecast, its day list or its
        // first element is missing, and it feeds the max and min temperature and the precipitation
        // chance.
        if (daily != null && (forecastDays = daily.getForecastDays()) != null
                && (firstDay = (ForecastDay) CollectionsKt.firstOrNull(forecastDays)) != null) {
            today = firstDay.getDay();
        } else {
            today = null;
        }
        Location location = response.getLocation();
        String localTime = location != null ? location.getLocaltime() : null;

        Locale locale = Locale.getDefault();
        // The local time must have minute precision with a space between date and time. A value
        // with seconds fails to parse, and the catch below falls back to the current time.
        DateTimeFormatter parseFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", locale);
        DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM d", locale);

        LocalDateTime localDateTime;
        try {
            // Если localTime нет, ставим текущее время
            localDateTime = (localTime == null || StringsKt.isBlank(localTime))
                    ? LocalDateTime.now()
                    : LocalDateTime.parse(localTime, parseFormatter);
        } catch (Exception e) {
            // fallback на текущее время
            localDateTime = LocalDateTime.now();
        }

        String dateTime = localDateTime.format(outputFormatter);
        // Upper-cases the first character because some locales spell day and month names in lower
        // case. The length check keeps charAt(0) from throwing on empty output.
        if (dateTime.length() > 0) {
            String rest = dateTime.substring(1);
            dateTime = CharsKt.titlecase(dateTime.charAt(0), locale) + rest;
        }

        String temperature = WeatherFormatKt.formatOptionalValue(
                current != null ? current.getTempC() : null,
                current != null ? current.getTempF() : null, settings);

        String maxTemp = WeatherFormatKt.formatOptionalValue(
                today != null ? today.getMaxTempC() : null,
                today != null ? today.getMaxTempF() : null, settings);

        String minTemp = WeatherFormatKt.formatOptionalValue(
                today != null ? today.getMinTempC() : null,
                today != null ? today.getMinTempF() : null, settings);

        String feelsLike = WeatherFormatKt.formatOptionalValue(
                current != null ? current.getFeelslikeC() : null,
                current != null ? current.getFeelslikeF() : null, settings);

        Number pressMb = current != null ? current.getPressureMb() : null;
        Number pressIn = current != null ? current.getPressureIn() : null;
        int pressureUnit = settings.getPressureUnit();
        // Unit 0 converts millibars to mmHg with one decimal (1013 mb × 0.750061 gives "759.8").
        // Unit 1 shows inches with two decimals. Unit 2 shows millibars rounded to a whole number
        // (1013.4 gives "1013"). Any other unit, or a missing source value, leaves "--".
        String pressure = empty;
        if (pressureUnit == 0) {
            if (pressMb != null) {
                // мбар → мм рт. ст.
                pressure = String.format(Locale.US, "%.1f", pressMb.floatValue() * 0.750061);
            }
        } else if (pressureUnit != 1) {
            if (pressureUnit == 2 && pressMb != null) {
                String formatted = String.valueOf(MathKt.roundToInt(pressMb.floatValue()));
                pressure = formatted != null ? formatted : "--";
            }
        } else if (pressIn != null) {
            pressure = String.format(Locale.US, "%.2f", pressIn.floatValue());
        }


        Float windKph = current != null ? current.getWindKph() : null;
        Float windMph = current != null ? current.getWindMph() : null;
        int windUnit = settings.getSpeedUnit();
        String wind;
        // The branch runs when either speed is present. Unit 0 gives m/s (36 kph / 3.6 = 10.0) and
        // unit 3 gives knots (18.52 kph / 1.852 = 10.0); both read a missing kph as 0. Unit 1
        // passes kph through and unit 2 passes mph. Other units give "--".
        if (windKph != null || windMph != null) {
            if (windUnit == 0) {
                float kph = windKph != null ? windKph.floatValue() : 0.0f;
                wind = WeatherFormatKt.formatOneDecimal(kph / 3.6f);
            } else if (windUnit == 1) {
                wind = WeatherFormatKt.formatOneDecimal(windKph);
            } else if (windUnit == 2) {
                wind = WeatherFormatKt.formatOneDecimal(windMph);
            } else if (windUnit == 3) {
                float kph = windKph != null ? windKph.floatValue() : 0.0f;
                wind = WeatherFormatKt.formatOneDecimal(kph / 1.852f);
            } else {
                wind = empty;
            }
        } else {
            wind = empty;
        }
        // A missing wind degree becomes 0.
        int windDegree = 0;
        Integer windDegreeOrNull = current != null ? current.getWindDegree() : null;
        if (windDegreeOrNull != null) windDegree = windDegreeOrNull;
        Number humidity = current != null ? current.getHumidity() : null;
        // intValue truncates, so a humidity of 64.7 shows "64%"; a missing value shows "--%".
        String humidityStr = humidity != null
                ? String.valueOf(humidity.intValue()) + "%"
                : "--%";

        String chance = WeatherFormatKt.formatMaxPercent(
                today != null ? today.getDailyChanceOfRain() : null,
                today != null ? today.getDailyChanceOfSnow() : null);

        Condition condition = current != null ? current.getCondition() : null;
        String conditionTextOrNull = condition != null ? condition.getText() : null;
        String conditionText = conditionTextOrNull != null ? conditionTextOrNull : "--------------";
        // 1000 is the code used when the current condition or its code is missing; the hourly and
        // daily items use the same default.
        int conditionCode = 1000;
        Integer conditionCodeOrNull = condition != null ? condition.getCode() : null;
        if (conditionCodeOrNull != null) conditionCode = conditionCodeOrNull;
        String cityName = location != null ? location.getName() : null;
        if (cityName == null) {
            cityName = "--";
        }
        // With no location epoch this stays 0, so the filter below keeps every hour.
        long currentEpoch = 0L;
        Long epochOrNull = location != null ? location.getLocaltimeEpoch() : null;
        if (epochOrNull != null) {
            currentEpoch = epochOrNull;
        }
        Iterable daysOrNull = daily != null ? daily.getForecastDays() : null;
        Iterable emptyItems = CollectionsKt.emptyList();
        Iterable days = daysOrNull == null ? emptyItems : daysOrNull;
        // Collects the hours of every forecast day in list order into one timeline; a day whose
        // hour list is null adds nothing.
        ArrayList<Hour> allHours = new ArrayList<>();
        for (ForecastDay forecastDay : (Iterable<ForecastDay>) days) {
            List hour = forecastDay.getHour();
            CollectionsKt.addAll(allHours, hour == null ? emptyItems : hour);
        }

        ArrayList<Hour> futureHours = new ArrayList<>();
        for (Hour h : allHours) {
            // An hour with no epoch, or a null list element, counts as Long.MAX_VALUE and so is
            // always kept. Null elements later turn into placeholder rows.
            long hourTimeEpoch = Long.MAX_VALUE;
            Long timeEpoch = h != null ? h.getTimeEpoch() : null;
            if (timeEpoch != null) {
                hourTimeEpoch = timeEpoch;
            }
            if (hourTimeEpoch >= currentEpoch) {
                futureHours.add(h);
            }
        }

        // The hourly strip always has exactly 24 slots, whatever the response holds.
        int NEEDED_HOURS = 24;

        // берём нужное количество
        List<Hour> shownHours = CollectionsKt.take(futureHours, NEEDED_HOURS);

        // 2. расчет сколько hour пустышек нужно
        int emptyCount = Math.max(0, NEEDED_HOURS - shownHours.size());

        // 3. создаем список пустых
        List<Hour> empties = new ArrayList<>(emptyCount);
        for (int i = 0; i < emptyCount; i++) {
            empties.add(null);
        }

        // 4. кладем сначала пустые, потом реальные
        List<Hour> finalHourList = CollectionsKt.plus(empties, shownHours);

        ArrayList<HourItem> hourItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(finalHourList, 10));
        for (Hour hour : finalHourList) {
            HourItem hourItem;
            if (hour == null) {
                // Placeholder row: dashes in every text field, degree 0, condition code 1000 and
                // the day flag set.
                hourItem = new HourItem(
                        new SpannableString("--:--"),
                        "----", new SpannableString("----"), new SpannableString("----"),
                        0, "---", "----",
                        new SpannableString("----"), "----", "----------", 1000, true);
            } else {
                String timeText = hour.getTime();
                SpannableString hourTime;
                if (timeText == null) {
                    hourTime = new SpannableString("--");
                } else {
                    // The slot label is built in three ways: "--" when the time is missing or
                    // unparsable, a short date at midnight, and an hour with a smaller raised
                    // suffix otherwise.
                    LocalDateTime parsedTime;
                    try {
                        parsedTime = LocalDateTime.parse(timeText,
                                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
                    } catch (Exception e) {
                        parsedTime = null;
                    }
                    if (parsedTime == null) {
                        hourTime = new SpannableString("--");
                    } else if (parsedTime.getHour() == 0 && parsedTime.getMinute() == 0) {
                        String formattedDate = parsedTime.format(
                                DateTimeFormatter.ofPattern("MMM d", Locale.US));
                        hourTime = new SpannableString(formattedDate);
                    } else {
                        // Time unit 1 selects 24-hour format. There the suffix is the literal
                        // "00", so 15:00 reads "15" plus "00"; in 12-hour format it reads "3" plus
                        // "PM".
                        boolean use24Hour = settings.getTimeUnit() == 1;
                        String hourPart = parsedTime.format(
                                DateTimeFormatter.ofPattern(use24Hour ? "HH" : "h"));
                        String amPm = use24Hour ? "00" :
                                parsedTime.format(DateTimeFormatter.ofPattern("a", Locale.US))
                                        .toUpperCase(Locale.ROOT);
                        // U+200A is a hair space, giving a thin gap before the suffix.
                        String result = hourPart + "\u200A" + amPm;
                        SpannableString formattedTime = new SpannableString(result);
                        // The span starts right after the hour digits, so it covers the hair space
                        // and the suffix. For "3" + hair space + "PM" it spans indices 1 to 4, and
                        // for "15" + hair space + "00" it spans 2 to 5.
                        int start = hourPart.length();
                        int end = result.length();
                        // Уменьшаем размер AM/PM
                        formattedTime.setSpan(new RelativeSizeSpan(0.65f), start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Приподнимаем AM/PM
                        formattedTime.setSpan(new SuperscriptSpan(), start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        hourTime = formattedTime;
                    }
                }

                String hourTempFormatted = WeatherFormatKt.formatOptionalValue(hour.getTempC(), hour.getTempF(), settings);

                Float pressureMb = hour.getPressureMb();
                Float pressureIn = hour.getPressureIn();
                SpannableString hourPressure = WeatherFormatKt.formatPressureSpan(pressureMb, pressureIn, settings, context);

                SpannableString hourWind = WeatherFormatKt.formatSpeedSpan(hour.getWindKph(), hour.getWindMph(), settings, context);

                Integer degreeValue = hour.getWindDegree();
                // A missing degree becomes 0 for both the stored value and the direction label.
                int windDegreeInt = degreeValue != null ? degreeValue.intValue() : 0;

                String hourWindDirection = WeatherFormatKt.getWindDirection(
                        windDegreeInt, context);

                String hourRainOrSnowChance = WeatherFormatKt.formatMaxPercent(hour.getChanceOfRain(), hour.getChanceOfSnow());

                SpannableString hourPrecip = WeatherFormatKt.formatDistanceSpan(hour.getPrecipMm(), hour.getPrecipIn(), settings, context);

                Float visKm = hour.getVisKm();
                Float visMiles = hour.getVisMiles();
                // Visibility follows the distance unit: 0 picks kilometres, and anything else
                // picks miles. The same rule picks the day's visibility scale below.
                Float vis = (distanceUnit == 0) ? visKm : visMiles;
                String hourVisibility = vis != null
                        ? String.valueOf(MathKt.roundToInt(vis.floatValue()))
                        : empty;

                Condition hourCondition = hour.getCondition();
                String hourConditionText = hourCondition != null ? hourCondition.getText() : null;
                // A missing condition text becomes an empty string here, unlike the dashed
                // fallback used for the current condition.
                if (hourConditionText == null) hourConditionText = "";

                int hourConditionCode = 1000;
                Integer hourConditionCodeOrNull = hourCondition != null ? hourCondition.getCode() : null;
                if (hourConditionCodeOrNull != null) hourConditionCode = hourConditionCodeOrNull;

                Integer isDayNum = hour.isDay();
                // Only the value 1 counts as day; null or any other number counts as night.
                boolean hourIsDay = isDayNum != null && isDayNum.intValue() == 1;

                hourItem = new HourItem(
                        hourTime,
                        hourTempFormatted,
                        hourPressure,
                        hourWind,
                        windDegreeInt,
                        hourWindDirection,
                        hourRainOrSnowChance,
                        hourPrecip,
                        hourVisibility,
                        hourConditionText,
                        hourConditionCode,
                        hourIsDay
                );
            }

            hourItems.add(hourItem);
        }

        // The same forecast day list again, or an empty list when it is missing; each entry gives
        // one DayForecast.
        Iterable dayList = daily != null ? daily.getForecastDays() : null;
        if (dayList == null) {
            dayList = emptyItems;
        }

        ArrayList<DayForecast> dayForecasts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayList, 10));
        for (ForecastDay forecastDay : (Iterable<ForecastDay>) dayList) {
            Day day = forecastDay.getDay();

            double avgPressureMb;
            // Averages only the hours that report millibars. For 1010, 1012 and a missing value
            // the average is 1011.0. A day with no readings, or with no hour list, gets 0.0, which
            // is then formatted like a real reading.
            List<Hour> dayHours = forecastDay.getHour();
            if (dayHours != null) {
                ArrayList<Double> mbValues = new ArrayList<>();
                for (Hour h : dayHours) {
                    Float mb = h.getPressureMb();
                    Double p = mb != null ? (double) mb : null;
                    if (p != null) {
                        mbValues.add(p);
                    }
                }
                if (mbValues.isEmpty()) {
                    mbValues = null;
                }
                if (mbValues != null) {
                    avgPressureMb = CollectionsKt.averageOfDouble(mbValues);
                } else {
                    avgPressureMb = 0.0;
                }
            } else {
                avgPressureMb = 0.0;
            }

            // Same averaging for inches, done separately, so a day can end up with one unit
            // averaged and the other at 0.0.
            double avgPressureIn;
            if (dayHours != null) {
                ArrayList<Double> inValues = new ArrayList<>();
                for (Hour h : dayHours) {
                    Float in = h.getPressureIn();
                    Double p = in != null ? (double) in : null;
                    if (p != null) {
                        inValues.add(p);
                    }
                }
                if (inValues.isEmpty()) {
                    inValues = null;
                }
                if (inValues != null) {
                    avgPressureIn = CollectionsKt.averageOfDouble(inValues);
                } else {
                    avgPressureIn = 0.0;
                }
            } else {
                avgPressureIn = 0.0;
            }
            int avgWindDegreeInt = 0;
            if (dayHours != null && !dayHours.isEmpty()) {
                // среднее направление ветра через сумму единичных векторов
                double sinSum = 0.0;
                double cosSum = 0.0;
                for (Hour h : dayHours) {
                    Integer degree = h.getWindDegree(); // nullable
                    if (degree != null) {
                        double rad = Math.toRadians(degree.intValue());
                        cosSum += Math.cos(rad);
                        sinSum += Math.sin(rad);
                    }
                }
                // The circular mean avoids wrap-around at north: 350° and 10° give cosSum ≈ 1.97
                // and sinSum ≈ 0, so the result is 0°, where a plain mean would give 180°. If no
                // hour has a degree, both sums are 0, atan2 returns 0 and the result is 0°.
                double avgRad = Math.atan2(sinSum, cosSum);
                double avgDeg = Math.toDegrees(avgRad);
                // atan2 returns values from -180° to 180°, so negative results are shifted into
                // 0–360; -90° becomes 270°.
                if (avgDeg < 0) avgDeg += 360;
                // The cast truncates rather than rounds, so 359.7° becomes 359.
                avgWindDegreeInt = (int) avgDeg;
            }
            String dateStr = forecastDay.getDate();
            String dayLabel;
            // A parsable ISO date becomes the localized full day name with its first letter
            // upper-cased, plus the day of month, such as "Monday 5". An unparsable date keeps the
            // raw string, and a null or blank date gives "".
            if (dateStr != null && !StringsKt.isBlank(dateStr)) {
                dayLabel = dateStr;
                LocalDate date;
                try {
                    date = LocalDate.parse(dateStr, DateTimeFormatter.ISO_LOCAL_DATE);
                } catch (Exception ignored) {
                    date = null;
                }
                if (date != null) {
                    String dayName = date.getDayOfWeek()
                            .getDisplayName(TextStyle.FULL, locale);
                    if (dayName.length() > 0)
                        dayName = CharsKt.titlecase(dayName.charAt(0), locale)
                                + dayName.substring(1);
                    dayLabel = dayName + " " + date.getDayOfMonth();
                }
            } else {
                dayLabel = "";
            }

            String dayMin = WeatherFormatKt.formatOptionalValue(
                    day != null ? day.getMinTempC() : null,
                    day != null ? day.getMinTempF() : null, settings);
            String dayMax = WeatherFormatKt.formatOptionalValue(
                    day != null ? day.getMaxTempC() : null,
                    day != null ? day.getMaxTempF() : null, settings);

            // The averaged pressures are narrowed to float for the span formatter.
            SpannableString pressureDay = WeatherFormatKt.formatPressureSpan(
                    (float) avgPressureMb, (float) avgPressureIn, settings, context);
            // The daily wind uses the day's maximum speed, while the direction comes from the
            // hourly circular mean.
            SpannableString dayWind = WeatherFormatKt.formatSpeedSpan(
                    day != null ? day.getMaxWindKph() : null,
                    day != null ? day.getMaxWindMph() : null, settings, context);
            String dayWindDirection = WeatherFormatKt.getWindDirection(avgWindDegreeInt, context);

            String dayChance = WeatherFormatKt.formatMaxPercent(
                    day != null ? day.getDailyChanceOfRain() : null,
                    day != null ? day.getDailyChanceOfSnow() : null);

            SpannableString dayPrecip = WeatherFormatKt.formatDistanceSpan(
                    day != null ? day.getTotalPrecipMm() : null,
                    day != null ? day.getTotalPrecipIn() : null, settings, context);

            Number avgVisKm = day != null ? day.getAvgVisKm() : null;
            Number avgVisMiles = day != null ? day.getAvgVisMiles() : null;
            String valueStr = null;
            // The switch goes by enum position. Position 0 reads the kilometre average and
            // position 1 the mile average; the unit label comes from comparing the enum with KM.
            // Both paths format one decimal and show "--" when their value is missing.
            DistanceUnit scale = DistanceUnit.fromValue(distanceUnit);
            SpannableString dayVisibility;
            switch (scale.ordinal()) {
                case 0:

                    if (avgVisKm != null)
                        valueStr = String.format(Locale.US, "%.1f", avgVisKm.floatValue());
                    if (valueStr != null) {

                        String unitLabel = context.getString(scale == DistanceUnit.KM ? R.string.km : R.string.mile);

                        String value = valueStr + "\u200A" + unitLabel;

                        SpannableString visibilitySpan = new SpannableString(value);

                        // The +1 skips the hair space, so only the unit label is shrunk and
                        // raised. For "10.0" + hair space + "km" the span covers indices 5 to 7.
                        int unitStart = valueStr.length() + 1;
                        int unitEnd = value.length();

                        visibilitySpan.setSpan(
                                new RelativeSizeSpan(0.7f),
                                unitStart,
                                unitEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        visibilitySpan.setSpan(
                                new SuperscriptSpan(),
                                unitStart,
                                unitEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        dayVisibility = visibilitySpan;

                    } else dayVisibility = new SpannableString("--");
                    break;

                case 1:
                    if (avgVisMiles != null)
                        valueStr = String.format(Locale.US, "%.1f", avgVisMiles.floatValue());

                    if (valueStr != null) {

                        String unitLabel = context.getString(scale == DistanceUnit.KM ? R.string.km : R.string.mile);

                        String value = valueStr + "\u200A" + unitLabel;

                        SpannableString visibilitySpan = new SpannableString(value);

                        int unitStart = (valueStr.length()) + 1;
                        int unitEnd = value.length();

                        visibilitySpan.setSpan(
                                new RelativeSizeSpan(0.7f),
                                unitStart,
                                unitEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        visibilitySpan.setSpan(
                                new SuperscriptSpan(),
                                unitStart,
                                unitEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        dayVisibility = visibilitySpan;
                    } else dayVisibility = new SpannableString("--");
                    break;

                default:
                    // Any enum position other than 0 or 1 throws instead of leaving the visibility
                    // unset.
                    throw new NoWhenBranchMatchedException();
            }

            Integer avgHumidity = day != null ? day.getAvgHumidity() : null;
            Number avgUv = day != null ? day.getUv() : null;
            String uvText;

            if (avgUv != null) {

                float uv = avgUv.floatValue();

                int uvRes;

                // UV bands are half-open: [0, 2.5) low, [2.5, 5.5) moderate, [5.5, 7.5) high,
                // [7.5, 10.5) very high and [10.5, 15.5) extreme. A UV of 6 gives high. Negative
                // values, values of 15.5 or more, and NaN give unknown.
                if (uv >= 0f && uv < 2.5f) {
                    uvRes = R.string.uv_low;

                } else if (uv >= 2.5f && uv < 5.5f) {
                    uvRes = R.string.uv_moderate;

                } else if (uv >= 5.5f && uv < 7.5f) {
                    uvRes = R.string.uv_high;

                } else if (uv >= 7.5f && uv < 10.5f) {
                    uvRes = R.string.uv_very_high;

                } else if (uv >= 10.5f && uv < 15.5f) {
                    uvRes = R.string.uv_extreme;

                } else {
                    uvRes = R.string.uv_unknown;
                }

                uvText = context.getString(uvRes);

            } else {

                uvText = context.getString(R.string.uv_unknown);

            }

            Condition dayCondition = day != null ? day.getCondition() : null;
            String conditionDay = dayCondition != null ? dayCondition.getText() : null;
            if (conditionDay == null) {
                conditionDay = "";
            }
            Integer conditionCodeDayOrNull = dayCondition != null ? dayCondition.getCode() : null;
            int conditionCodeDay = conditionCodeDayOrNull != null ? conditionCodeDayOrNull : 1000;

            // A missing humidity gives "--"; the hair space and "%" are appended in both cases, so
            // the field never comes out empty.
            String dayHumidity = avgHumidity != null ? String.valueOf(avgHumidity.intValue()) : "--";

            dayForecasts.add(new DayForecast(dayLabel, dayMin, dayMax, pressureDay, dayWind,
                    avgWindDegreeInt, dayWindDirection, dayChance, dayPrecip, dayVisibility, dayHumidity + "\u200A%", uvText, conditionDay, conditionCodeDay));
        }
        return new Ready(new ForecastUiState(dateTime, temperature, maxTemp, minTemp, feelsLike, pressure, wind, windDegree,
                humidityStr, chance, conditionText, conditionCode, cityName, hourItems, dayForecasts));
    }
}
