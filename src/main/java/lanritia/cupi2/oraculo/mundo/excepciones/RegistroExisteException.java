package lanritia.cupi2.oraculo.mundo.excepciones;

/**
 * Clase de excepci&oacute;n que se dispara cuando se inserta un registro que ya existe en la tabla.
 */
public class RegistroExisteException extends Exception
{
    /**
     * Llave primaria del registro que ya existe.
     */
    private String llavePrimaria = null;
    
    
    /**
     * Crea una nueva excepci&oacute;n con la llave primaria del registro duplicado.
     * <b>post: </b> Se asign&oacute; la llave primaria.
     * @param mensaje Mensaje de error.
     * @param pLlavePrimaria Es la llave primaria del registro duplicado.
     */
    public RegistroExisteException( String mensaje, String pLlavePrimaria )
    {
        super( mensaje );
        // The null initializer is always overwritten here, so the key is whatever the caller
        // passed.
        llavePrimaria = pLlavePrimaria;
    }
    
    
    /**
     * Retorna la llave primaria del registro duplicado.
     * @return <code>llavePrimaria</code>.
     */
    public String darLlavePrimaria( )
    {
        // Returns the stored key unchanged; no emptiness rule is documented for it.
        return llavePrimaria;
    }
}
