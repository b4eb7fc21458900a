package sheva.howtodrawshevchenko.mv.model.entities;

import com.tickaroo.tikxml.annotation.Element;
import com.tickaroo.tikxml.annotation.Xml;

import java.util.List;

/**
 * Root element of assets/listdata.xml: the lessons, in the file's order.
 */
@Xml(name = "app")
public class App {

    /**
     * Every lesson child of app lands here, in the order the file gives them.
     */
    @Element(name = "lesson")
    List<Lesson> lesson;

    public List<Lesson> getLesson() {
        return lesson;
    }
}
