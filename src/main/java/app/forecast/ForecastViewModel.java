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

/**
 * Turns a forecast response and the display settings into the UI state for the forecast screen.
 * Both state flows start as Idle and loading starts false.
 */
public final class ForecastViewModel extends ViewModel {

    public final WeatherRepository repository;
    public final StateFlow settingsFlow;
    public final StateFlow locationFlow;
    public final Context context;
    public final MutableStateFlow loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(Idle.INSTANCE);

    /**
     * This is the same object as stateFlow, not a copy, so a write to either one is seen through
     * both.
     */
    public final MutableStateFlow uiStateFlow = stateFlow;
    public ForecastWeatherResponse forecast;
    public final String apiKey = "YOUR_API_KEY";
    // The last fetch that a location launched
    public Job task;

    public ForecastViewModel(WeatherRepository repository, StateFlow settingsFlow, StateFlow locationFlow, Context context) {
        this.repository = repository;
        this.settingsFlow = settingsFlow;
        this.locationFlow = locationFlow;
        this.context = context;

        // Both jobs run in the view model scope, so they are cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshJob(this, null, 1));

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshJob(this, null, 0));
    }

    /** Fetches the forecast of the current place again; an error gives way to loading meanwhile. */
    public final void refresh() {
        cancel();
        if (stateFlow.getValue() instanceof ErrorState) stateFlow.setValue(Idle.INSTANCE);
        new StateCollector(this, 1).emit(locationFlow.getValue(), null);
    }

    /** Stops the running fetch. */
    public final void cancel() {
        if (task != null) task.cancel(null);
    }

    /**
     * Builds the whole screen state. A missing field becomes a dash placeholder rather than
     * failing.
     */
    public final Ready buildState(ForecastWeatherResponse response, DisplaySettings settings) {
        int unit = settings.getDistanceUnit();
        // A null response still yields Ready, filled with default empty weather, so the screen
        // never waits on it.
        if (response == null) return new Ready(WeatherUiKt.emptyWeather());

        String empty = "--";

        Current current = response.getCurrent();
        DailyForecasts daily = response.getForecast();
        List forecastDays;
        ForecastDay firstDay;
        Day today;
        // Today's min/max and precipitation chance come from the first forecast day only. With no
        // days, today is null and those fields show placeholders.
        if (daily != null && (forecastDays = daily.getForecastDays()) != null
                && (firstDay = (ForecastDay) CollectionsKt.firstOrNull(forecastDays)) != null) {
            today = firstDay.getDay();
        } else {
            today = null;
        }
        Location locInfo = response.getLocation();
        String localTime = locInfo != null ? locInfo.getLocaltime() : null;

        Locale locale = Locale.getDefault();
        DateTimeFormatter parseFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", locale);
        DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM d", locale);

        LocalDateTime localDateTime;
        // A blank or unparsable local time falls back to the device clock, not to the location's
        // time zone.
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
        // Only the first letter is upper-cased, using the default locale. Locales with lower-case
        // day names then read "Monday, March 3" style. The length check keeps charAt(0) safe.
        if (dateTime.length() > 0) {
            String dateString2 = dateTime.substring(1);
            dateTime = CharsKt.titlecase(dateTime.charAt(0), locale) + dateString2;
        }

        String tempFormat = WeatherFormatKt.formatOptionalValue(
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
        String pressure = empty;
        // 0 converts millibars to mmHg, for example 1013 × 0.750061 ≈ 759.8. 1 shows inches with
        // two decimals, and 2 shows raw millibars. Any other unit, or a missing source value,
        // leaves "--".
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
        String formatOneDecimal = "--";
        String wind;
        // 0 converts km/h to m/s (36 / 3.6 = 10.0), and 3 converts it to knots (18.52 / 1.852 =
        // 10.0). Both use km/h only, so if only mph is present they show 0.0.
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
                wind = formatOneDecimal;
            }
        } else {
            wind = formatOneDecimal;
        }
        int windDegree = 0;
        Integer windDegree1 = current != null ? current.getWindDegree() : null;
        if (windDegree1 != null) windDegree = windDegree1;
        Number humidity = current != null ? current.getHumidity() : null;
        String humidityStr = humidity != null
                ? String.valueOf(humidity.intValue()) + "%"
                : "--%";

        String chance = WeatherFormatKt.formatMaxPercent(
                today != null ? today.getDailyChanceOfRain() : null,
                today != null ? today.getDailyChanceOfSnow() : null);

        Condition condition = current != null ? current.getCondition() : null;
        String condition2 = condition != null ? condition.getText() : null;
        String conditionText = condition2 != null ? condition2 : "--------------";
        Condition condition3 = current != null ? current.getCondition() : null;
        // 1000 is the code used whenever the response has no condition code. The hour and day
        // items use the same default.
        int conditionCode = 1000;
        Integer conditionCode1 = condition3 != null ? condition3.getCode() : null;
        if (conditionCode1 != null) conditionCode = conditionCode1;
        Location location2 = response.getLocation();
        String cityName = location2 != null ? location2.getName() : null;
        if (cityName == null) {
            cityName = "--";
        }
        Location location3 = response.getLocation();
        // With no epoch, currentEpoch stays 0 and every hour passes the filter below.
        long currentEpoch = 0L;
        Long currentEpoch2 = location3 != null ? location3.getLocaltimeEpoch() : null;
        if (currentEpoch2 != null) {
            currentEpoch = currentEpoch2;
        }
        DailyForecasts forecast1 = response.getForecast();
        Iterable days = forecast1 != null ? forecast1.getForecastDays() : null;
        Iterable emptyItems = CollectionsKt.emptyList();
        Iterable days2 = days == null ? emptyItems : days;
        ArrayList arrayList = new ArrayList<>();
        // Hours from all forecast days are flattened in response order. A day with no hour list
        // adds nothing.
        for (ForecastDay forecastDay : (Iterable<ForecastDay>) days2) {
            List hour = forecastDay.getHour();
            CollectionsKt.addAll(arrayList, hour == null ? emptyItems : hour);
        }

        ArrayList hours = new ArrayList<>();
        for (Object hour2 : arrayList) {
            Hour h = (Hour) hour2;
            // An hour without an epoch counts as Long.MAX_VALUE, so it is always kept as "future".
            long hourTimeEpoch = Long.MAX_VALUE;
            Long timeEpoch = h != null ? h.getTimeEpoch() : null;
            if (timeEpoch != null) {
                hourTimeEpoch = timeEpoch;
            }
            if (hourTimeEpoch >= currentEpoch) {
                hours.add(hour2);
            }
        }

        // The hour strip always holds exactly 24 items. Extra hours are dropped, and a shortfall
        // is filled with placeholders placed before the real hours. For example, 20 future hours
        // give 4 placeholders followed by those 20.
        int NEEDED_HOURS = 24;

        // берём нужное количество
        List<Hour> hours2 = CollectionsKt.take(hours, NEEDED_HOURS);

        // 2. расчет сколько hour пустышек нужно
        int emptyCount = Math.max(0, NEEDED_HOURS - hours2.size());

        // 3. создаем список пустых
        List<Hour> empties = new ArrayList<>(emptyCount);
        for (int i = 0; i < emptyCount; i++) {
            empties.add(null);
        }

        // 4. кладем сначала пустые, потом реальные
        List<Hour> finalHourList = CollectionsKt.plus(empties, hours2);

        ArrayList<HourItem> collectionPlus = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(finalHourList, 10));
        for (Object o : finalHourList) {
            Hour hour = (Hour) o;
            HourItem hourItem;
            // A null entry is a padding slot. It gets fixed placeholder text, code 1000 and isDay
            // true.
            if (hour == null) {
                hourItem = new HourItem(
                        new SpannableString("--:--"),
                        "----", new SpannableString("----"), new SpannableString("----"),
                        0, "---", "----",
                        new SpannableString("----"), "----", "----------", 1000, true);
            } else {
                String hourTime = hour.getTime();
                SpannableString formatHourTime;
                if (hourTime == null) {
                    formatHourTime = new SpannableString("--");
                } else {
                    LocalDateTime parsedTime;
                    try {
                        // This pattern carries no locale, so it uses the default one. Only digits
                        // are parsed, so that does not change the result.
                        parsedTime = LocalDateTime.parse(hourTime,
                                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
                    } catch (Exception e) {
                        parsedTime = null;
                    }
                    if (parsedTime == null) {
                        formatHourTime = new SpannableString("--");
                    } else if (parsedTime.getHour() == 0 && parsedTime.getMinute() == 0) {
                        String formattedDate = parsedTime.format(
                                DateTimeFormatter.ofPattern("MMM d", Locale.US));
                        formatHourTime = new SpannableString(formattedDate);
                    } else {
                        // In 24-hour mode the small raised part is "00" instead of AM/PM, for
                        // example "14" + "00".
                        boolean use24Hour = settings.getTimeUnit() == 1;
                        String hourPart = parsedTime.format(
                                DateTimeFormatter.ofPattern(use24Hour ? "HH" : "h"));
                        String amPm = use24Hour ? "00" :
                                parsedTime.format(DateTimeFormatter.ofPattern("a", Locale.US))
                                        .toUpperCase(Locale.ROOT);
                        String result = hourPart + "\u200A" + amPm;
                        SpannableString formattedTime = new SpannableString(result);
                        // The span starts right after the hour digits, so it covers the hair space
                        // as well as the suffix.
                        int start = hourPart.length();
                        int end = result.length();
                        // Уменьшаем размер AM/PM
                        formattedTime.setSpan(new RelativeSizeSpan(0.65f), start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Приподнимаем AM/PM
                        formattedTime.setSpan(new SuperscriptSpan(), start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        formatHourTime = formattedTime;
                    }
                }

                String hourTempFormatted = WeatherFormatKt.formatOptionalValue(hour.getTempC(), hour.getTempF(), settings);

                Float pressureMb = hour.getPressureMb();
                Float pressureIn = hour.getPressureIn();
                SpannableString hourPressure = WeatherFormatKt.formatPressureSpan(pressureMb, pressureIn, settings, context);

                SpannableString hourWind = WeatherFormatKt.formatSpeedSpan(hour.getWindKph(), hour.getWindMph(), settings, context);

                Integer degreeValue = hour.getWindDegree();
                int windDegreeInt = degreeValue != null ? degreeValue.intValue() : 0;

                // Both the numeric degree and the compass text treat a missing degree as 0.
                Integer degreeValue2 = hour.getWindDegree();
                String hourWindDirection = WeatherFormatKt.getWindDirection(
                        degreeValue2 != null ? degreeValue2.intValue() : 0, context);

                String hourRainOrSnowChance = WeatherFormatKt.formatMaxPercent(hour.getChanceOfRain(), hour.getChanceOfSnow());

                SpannableString hourPrecip = WeatherFormatKt.formatDistanceSpan(hour.getPrecipMm(), hour.getPrecipIn(), settings, context);

                Float vis1 = hour.getVisKm();
                Float vis2 = hour.getVisMiles();
                // Visibility follows the distance unit: 0 picks kilometres, and anything else
                // picks miles. The same rule picks the day's visibility scale below.
                Float vis = (unit == 0) ? vis1 : vis2;
                String hourVisibility = vis != null
                        ? String.valueOf(MathKt.roundToInt(vis.floatValue()))
                        : empty;

                Condition condition5 = hour.getCondition();
                String hourCondition = condition5 != null ? condition5.getText() : null;
                // A missing hour condition gives empty text here, whereas the current condition
                // uses a dash string.
                if (hourCondition == null) hourCondition = "";

                Condition condition6 = hour.getCondition();
                int hourConditionCode = 1000;
                Integer hourConditionCode1 = condition6 != null ? condition6.getCode() : null;
                if (hourConditionCode1 != null) hourConditionCode = hourConditionCode1;

                Integer isDayNum = hour.isDay();
                // Only an explicit 1 counts as day. Null or any other value renders as night.
                boolean hourIsDay = isDayNum != null && isDayNum.intValue() == 1;

                hourItem = new HourItem(
                        formatHourTime,
                        hourTempFormatted,
                        hourPressure,
                        hourWind,
                        windDegreeInt,
                        hourWindDirection,
                        hourRainOrSnowChance,
                        hourPrecip,
                        hourVisibility,
                        hourCondition,
                        hourConditionCode,
                        hourIsDay
                );
            }

            collectionPlus.add(hourItem);
        }
        List<HourItem> hour = collectionPlus;
        DailyForecasts dailyForecasts = response.getForecast();

        Iterable collection = dailyForecasts != null ? dailyForecasts.getForecastDays() : null;
        if (collection == null) {
            collection = emptyItems;
        }

        ArrayList<DayForecast> collectionMap = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection, 10));
        for (ForecastDay dailyForecastResponse : (Iterable<ForecastDay>) collection) {
            Day dayResult = dailyForecastResponse.getDay();

            // The day pressure is the mean of the hourly values that are present. With no hours,
            // or none with a value, 0.0 is passed on and formatted like a real reading.
            double avgPressureMb1;
            List<Hour> hours4 = dailyForecastResponse.getHour();
            if (hours4 != null) {
                ArrayList<Double> arrayList2 = new ArrayList<>();
                for (Hour h : hours4) {
                    Float mb = h.getPressureMb();
                    Double p = mb != null ? (double) mb : null;
                    if (p != null) {
                        arrayList2.add(p);
                    }
                }
                if (arrayList2.isEmpty()) {
                    arrayList2 = null;
                }
                if (arrayList2 != null) {
                    avgPressureMb1 = CollectionsKt.averageOfDouble(arrayList2);
                } else {
                    avgPressureMb1 = 0.0;
                }
            } else {
                avgPressureMb1 = 0.0;
            }

            double avgPressureIn;
            List<Hour> hours5 = dailyForecastResponse.getHour();
            if (hours5 != null) {
                ArrayList<Double> arrayList3 = new ArrayList<>();
                for (Hour h : hours5) {
                    Float in = h.getPressureIn();
                    Double p = in != null ? (double) in : null;
                    if (p != null) {
                        arrayList3.add(p);
                    }
                }
                if (arrayList3.isEmpty()) {
                    arrayList3 = null;
                }
                if (arrayList3 != null) {
                    avgPressureIn = CollectionsKt.averageOfDouble(arrayList3);
                } else {
                    avgPressureIn = 0.0;
                }
            } else {
                avgPressureIn = 0.0;
            }
            List<Hour> hours6 = dailyForecastResponse.getHour();
            int avgWindDegreeInt = 0;
            // Degrees cannot be averaged directly across north. Summing unit vectors makes 350°
            // and 10° average to 0°, not 180°.
            if (hours6 != null && !hours6.isEmpty()) {
                // среднее направление ветра через сумму единичных векторов
                double sinSum = 0.0;
                double cosSum = 0.0;
                for (Hour h : hours6) {
                    // Hours without a degree are skipped. If none have one, both sums are 0,
                    // atan2(0, 0) is 0, and the result is 0°.
                    Integer degr = h.getWindDegree(); // nullable
                    if (degr != null) {
                        double rad = Math.toRadians(degr.intValue());
                        cosSum += Math.cos(rad);
                        sinSum += Math.sin(rad);
                    }
                }
                double avgRad = Math.atan2(sinSum, cosSum);
                double avgDeg = Math.toDegrees(avgRad);
                // atan2 returns −180…180, so negatives are shifted into 0…360. The int cast
                // truncates, for example 359.7 becomes 359.
                if (avgDeg < 0) avgDeg += 360;
                avgWindDegreeInt = (int) avgDeg;
            }
            String dateStr = dailyForecastResponse.getDate();
            Locale locale2 = Locale.getDefault();
            String dayResultStr;
            // A parsable ISO date becomes "Monday 3" with a capitalised, locale-specific day name.
            // An unparsable date is shown as raw text, and a blank one as an empty label.
            if (dateStr != null && !StringsKt.isBlank(dateStr)) {
                dayResultStr = dateStr;
                LocalDate date;
                try {
                    date = LocalDate.parse(dateStr, DateTimeFormatter.ISO_LOCAL_DATE);
                } catch (Exception ignored) {
                    date = null;
                }
                if (date != null) {
                    String dayName = date.getDayOfWeek()
                            .getDisplayName(TextStyle.FULL, locale2);
                    if (dayName.length() > 0)
                        dayName = CharsKt.titlecase(dayName.charAt(0), locale2)
                                + dayName.substring(1);
                    dayResultStr = dayName + " " + date.getDayOfMonth();
                }
            } else {
                dayResultStr = "";
            }

            String f2 = WeatherFormatKt.formatOptionalValue(
                    dayResult != null ? dayResult.getMinTempC() : null,
                    dayResult != null ? dayResult.getMinTempF() : null, settings);
            String f3 = WeatherFormatKt.formatOptionalValue(
                    dayResult != null ? dayResult.getMaxTempC() : null,
                    dayResult != null ? dayResult.getMaxTempF() : null, settings);

            SpannableString pressureDay = WeatherFormatKt.formatPressureSpan(
                    (float) avgPressureMb1, (float) avgPressureIn, settings, context);
            SpannableString dayWind = WeatherFormatKt.formatSpeedSpan(
                    dayResult != null ? dayResult.getMaxWindKph() : null,
                    dayResult != null ? dayResult.getMaxWindMph() : null, settings, context);
            String dayWindDirection = WeatherFormatKt.getWindDirection(avgWindDegreeInt, context);

            String formatted22 = WeatherFormatKt.formatMaxPercent(
                    dayResult != null ? dayResult.getDailyChanceOfRain() : null,
                    dayResult != null ? dayResult.getDailyChanceOfSnow() : null);

            SpannableString formatted23 = WeatherFormatKt.formatDistanceSpan(
                    dayResult != null ? dayResult.getTotalPrecipMm() : null,
                    dayResult != null ? dayResult.getTotalPrecipIn() : null, settings, context);

            Number avgVis = dayResult != null ? dayResult.getAvgVisKm() : null;
            Number avgVis2 = dayResult != null ? dayResult.getAvgVisMiles() : null;
            String valueStr = null;
            DistanceUnit scale = DistanceUnit.fromValue(unit);
            SpannableString formatted;
            switch (scale.ordinal()) {
                case 0:

                    if (avgVis != null)
                        valueStr = String.format(Locale.US, "%.1f", avgVis.floatValue());
                    if (valueStr != null) {

                        String unitLabel = context.getString(scale == DistanceUnit.KM ? R.string.km : R.string.mile);

                        String value = valueStr + "\u200A" + unitLabel;

                        SpannableString visTempFormat = new SpannableString(value);

                        // The +1 steps past the single hair-space separator, so only the unit
                        // label is shrunk and raised, unlike the hour label above.
                        int unitStart = valueStr.length() + 1;
                        int unitEnd = value.length();

                        visTempFormat.setSpan(
                                new RelativeSizeSpan(0.7f),
                                unitStart,
                                unitEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        visTempFormat.setSpan(
                                new SuperscriptSpan(),
                                unitStart,
                                unitEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        formatted = visTempFormat;

                    } else formatted = new SpannableString("--");
                    break;

                case 1:
                    if (avgVis2 != null)
                        valueStr = String.format(Locale.US, "%.1f", avgVis2.floatValue());

                    if (valueStr != null) {

                        String unitLabel = context.getString(scale == DistanceUnit.KM ? R.string.km : R.string.mile);

                        String value = valueStr + "\u200A" + unitLabel;

                        SpannableString mph1 = new SpannableString(value);

                        int unitStart = (valueStr.length()) + 1;
                        int unitEnd = value.length();

                        mph1.setSpan(
                                new RelativeSizeSpan(0.7f),
                                unitStart,
                                unitEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        mph1.setSpan(
                                new SuperscriptSpan(),
                                unitStart,
                                unitEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        formatted = mph1;
                    } else formatted = new SpannableString("--");
                    break;

                default:
                    throw new NoWhenBranchMatchedException();
            }

            Integer avgHumidity = dayResult != null ? dayResult.getAvgHumidity() : null;
            Number avgUv = dayResult != null ? dayResult.getUv() : null;
            String string;

            if (avgUv != null) {

                float uv = avgUv.floatValue();

                int indexText;

                // Bands are half-open, for example 2.5 is moderate and 6.0 is high. Negative
                // values and values of 15.5 and above fall to unknown, the same as a missing UV
                // value.
                if (uv >= 0f && uv < 2.5f) {
                    indexText = R.string.uv_low;

                } else if (uv >= 2.5f && uv < 5.5f) {
                    indexText = R.string.uv_moderate;

                } else if (uv >= 5.5f && uv < 7.5f) {
                    indexText = R.string.uv_high;

                } else if (uv >= 7.5f && uv < 10.5f) {
                    indexText = R.string.uv_very_high;

                } else if (uv >= 10.5f && uv < 15.5f) {
                    indexText = R.string.uv_extreme;

                } else {
                    indexText = R.string.uv_unknown;
                }

                String uvStatus = context.getString(indexText);

                string = uvStatus;

            } else {

                string = context.getString(R.string.uv_unknown);

            }

            String conditionDay;
            Condition dayResult1 = dayResult != null ? dayResult.getCondition() : null;
            String text = dayResult1 != null ? dayResult1.getText() : null;
            if (text == null) {
                text = "";
            }
            conditionDay = text;
            Condition dayResult2 = dayResult != null ? dayResult.getCondition() : null;
            Integer conditionCodeDay1 = dayResult2 != null ? dayResult2.getCode() : null;
            int conditionCodeDay = conditionCodeDay1 != null ? conditionCodeDay1 : 1000;

            // A hair space and "%" are appended afterwards, so a missing humidity reads "--" +
            // hair space + "%".
            String str9 = avgHumidity != null ? String.valueOf(avgHumidity.intValue()) : "--";

            collectionMap.add(new DayForecast(dayResultStr, f2, f3, pressureDay, dayWind,
                    avgWindDegreeInt, dayWindDirection, formatted22, formatted23, formatted, str9 + "\u200A%", string, conditionDay, conditionCodeDay));
        }
        return new Ready(new ForecastUiState(dateTime, tempFormat, maxTemp, minTemp, feelsLike, pressure, wind, windDegree,
                humidityStr, chance, conditionText, conditionCode, cityName, hour, collectionMap));
    }
}
