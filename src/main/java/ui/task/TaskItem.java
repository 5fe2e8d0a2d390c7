/*
 * Holds one task: id, title, reward type, reward amount and an availability flag. The flag starts
 * true and can be changed only through the public field, since there is no setter.
 */
package ui.task;

public class TaskItem {
    public int id;
    public String title;
    public String type; //points, coin, plants or all
    public int reward;
    public boolean available = true;

    public TaskItem(int id, String title, String type, int reward) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.reward = reward;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isAvailable() {
        return available;
    }
}
